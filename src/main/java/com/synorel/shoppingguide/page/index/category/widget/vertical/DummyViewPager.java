/*
 * Plain ViewPager subclass with only the XML-inflation constructor, so it pages exactly like
 * ViewPager.
 */
package com.synorel.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 超级分类右侧的二级分类 ViewPager
 */
public class DummyViewPager extends ViewPager {

    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
