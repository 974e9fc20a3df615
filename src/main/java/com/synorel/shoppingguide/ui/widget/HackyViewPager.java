/*
 * ViewPager subclass for XML layouts; it forwards the two-argument constructor and adds no
 * behavior.
 */
package com.synorel.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
