/*
 * Gives VerticalTabLayout one TabView per top-level category, titled with the category name and in
 * list order.
 */
package com.synorel.shoppingguide.page.index.category.adapter;

import android.app.Activity;

import com.synorel.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.synorel.shoppingguide.page.index.category.widget.verticaltablayout.TabView;
import com.synorel.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItemView;
import com.synorel.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * 一级分类标签：一个一级分类一个 TabView
 */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {
    private Activity activity;
    private List<CategoryLevel1> categories;

    /**
     * The list is kept by reference; changes to it appear only when setTabAdapter runs again,
     * because the layout builds every tab at that point.
     */
    public CategoryTabAdapter(Activity activity, List<CategoryLevel1> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public VerticalTabItemView getTab(int position) {
        // Creates a new view on every call.
        return new TabView(activity, categories.get(position).getName());
    }
}
