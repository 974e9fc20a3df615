/*
 * Scrollable tab bar for a ViewPager, built from TextViews in one horizontal LinearLayout.
 * setViewPager rebuilds one tab per page, wires each tab's click to that page, and adds a page
 * listener. selectTab restyles every tab's color and sp size and scrolls the chosen tab to
 * scrollOffset px from the left edge. Sizes and offset are read at each selectTab, so setters
 * called before setViewPager apply at once and later ones at the next page change.
 */
package com.synorel.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 横向标签栏：与 ViewPager 绑定，一页一个标签，点击标签切页，切页选中标签
 */
public class CustomTabLayout extends HorizontalScrollView {
    private LinearLayout tabContainer;
    /**
     * Both sizes default to 14 sp, so tabs differ only by color until setTabTextSize is called.
     */
    private float selectedTextSize = 14f;
    private float normalTextSize = 14f;
    private int scrollOffset;
    private ViewPager viewPager;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        // A HorizontalScrollView holds a single child, so all tabs go in this container;
        // WRAP_CONTENT lets it grow wider than the screen and scroll.
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float selected, float normal) {
        selectedTextSize = selected;
        normalTextSize = normal;
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Old tabs are removed, but listeners added by earlier calls stay registered on their
        // pagers.
        tabContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // Horizontal padding is 30 raw pixels on each side, not dp.
            tab.setPadding(30, 0, 30, 0);
            // A final copy lets each click listener capture its own tab's index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Skips restyling when the page count no longer matches the tabs built here, e.g.
                // the adapter gained pages after setViewPager.
                if (viewPager.getAdapter().getCount() == tabContainer.getChildCount()) {
                    selectTab(position);
                }
            }
        });
        // onPageSelected does not fire for the current page, so the initial tab is styled here.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.parseColor("#FF5500") : Color.parseColor("#333333"));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : normalTextSize);
        }
        // For a position past the last tab, the loop above has already left every tab unselected,
        // and no scroll is made.
        if (position < tabContainer.getChildCount()) {
            // Places the tab's left edge scrollOffset px from the bar's left, e.g. left 400 and
            // offset 100 scrolls to 300; the scroll view clamps targets below 0 or past the end.
            smoothScrollTo(tabContainer.getChildAt(position).getLeft() - scrollOffset, 0);
        }
    }
}
