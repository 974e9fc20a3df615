/*
 * Pager adapter that gives each top-level category its own CategoryLevel2Fg page.
 * FragmentStatePagerAdapter keeps saved state rather than live fragments for pages out of range,
 * and updateCategories swaps in a new list and notifies the pager.
 */
package com.synorel.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.synorel.shoppingguide.page.index.category.CategoryLevel2Fg;
import com.synorel.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.synorel.shoppingguide.page.index.category.widget.vertical.DummyViewPager;

import java.util.List;

/**
 * 二级分类页：一个一级分类一页
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {
    private List<CategoryLevel1> categories;

    /**
     * viewPager、pageName：页面传入，这里不用
     */
    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> categories, DummyViewPager viewPager, String pageName) {
        super(fm);
        this.categories = categories;
    }

    public void updateCategories(List<CategoryLevel1> categories) {
        this.categories = categories;
        // After this call the pager rereads getCount, and getItem builds any new page from the
        // current list.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // position indexes categories directly, so page n shows category n.
        return CategoryLevel2Fg.newInstance(categories.get(position));
    }

    @Override
    public int getCount() {
        return categories.size();
    }
}
