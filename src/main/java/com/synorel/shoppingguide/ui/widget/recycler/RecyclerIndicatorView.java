/*
 * Horizontal RecyclerView used as a tab strip for a ViewPager. setViewPager installs an adapter
 * that reads the page count and titles straight from the pager's adapter, and a page listener that
 * rebinds every label and scrolls to the selected one. Selection is not stored; each bind derives
 * it from getCurrentItem.
 */
package com.synorel.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 横向标签列表：与 ViewPager 绑定，一页一个标签（页标题），点击标签切页，选中页的标签标红
 */
public class RecyclerIndicatorView extends RecyclerView {
    private ViewPager viewPager;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal and not reversed, so label order matches page order from left to right.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Call this after the pager has an adapter; each call adds another page listener to the pager.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView label = new TextView(parent.getContext());
                //    一屏最多五个标签
                label.setLayoutParams(new LayoutParams(parent.getWidth() / Math.min(getItemCount(), 5), LayoutParams.MATCH_PARENT));
                label.setGravity(Gravity.CENTER);
                // An anonymous subclass is used because RecyclerView.ViewHolder is abstract.
                return new ViewHolder(label) {
                };
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                TextView label = (TextView) holder.itemView;
                label.setText(viewPager.getAdapter().getPageTitle(position));
                label.setSelected(position == viewPager.getCurrentItem());
                // Selected labels are orange and the rest dark grey; both colors are fixed here.
                label.setTextColor(label.isSelected() ? Color.parseColor("#FF5500") : Color.parseColor("#333333"));
                label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition reads the holder's current position at click time
                        // instead of the position captured at bind.
                        viewPager.setCurrentItem(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return viewPager.getAdapter().getCount();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Rebinds everything because the previously selected label is not tracked.
                getAdapter().notifyDataSetChanged();
                smoothScrollToPosition(position);
            }
        });
        // onPageSelected does not fire for the page already shown, so the initial position is
        // scrolled to here.
        scrollToPosition(pager.getCurrentItem());
    }
}
