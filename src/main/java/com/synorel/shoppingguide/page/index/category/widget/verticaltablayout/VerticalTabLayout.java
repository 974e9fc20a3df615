/*
 * Scrollable vertical tab bar. setTabAdapter fills a vertical strip with one tab per adapter
 * position, and each tab's click calls setTabSelected, which rechecks every tab and then notifies
 * the listeners. selectedPosition alone decides which tab is checked. setTabHeight must be called
 * before setTabAdapter, because heights are applied only when tabs are added.
 */
package com.synorel.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向标签栏：一个标签一行，点击选中
 */
public class VerticalTabLayout extends ScrollView {
    private LinearLayout tabStrip;
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    private int selectedPosition;
    private List<OnTabSelectedListener> listeners = new ArrayList<>();

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ScrollView holds a single child, so the tabs go into this strip.
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    /**
     * 按 adapter 重建标签，选中第一个
     */
    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy gives each click listener its own index.
            final int position = i;
            VerticalTabItemView tab = adapter.getTab(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        }
        // Resetting to 0 checks the first tab without notifying any listener.
        selectedPosition = 0;
        checkSelected();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabSelected(int position) {
        // Clicking the current tab calls onTabReselected and any other tab calls onTabSelected;
        // for example, with 2 selected, clicking 2 reselects and clicking 0 selects.
        boolean reselected = position == selectedPosition;
        selectedPosition = position;
        checkSelected();
        VerticalTabItemView tab = (VerticalTabItemView) tabStrip.getChildAt(position);
        for (OnTabSelectedListener listener : listeners) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }

    /**
     * Checks only the tab at selectedPosition and unchecks all the others.
     */
    private void checkSelected() {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((VerticalTabItemView) tabStrip.getChildAt(i)).setChecked(i == selectedPosition);
        }
    }

    public interface TabAdapter {
        int getCount();

        VerticalTabItemView getTab(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(VerticalTabItemView tab, int position);

        void onTabReselected(VerticalTabItemView tab, int position);
    }
}
