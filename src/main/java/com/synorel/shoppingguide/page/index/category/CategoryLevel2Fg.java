/*
 * Shows one top-level category's subcategory names in a 3-column grid. newInstance stores the
 * category in the arguments Bundle and initView reads it back, so initView needs an instance built
 * through newInstance.
 */
package com.synorel.shoppingguide.page.index.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.synorel.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.synorel.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.synorel.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个一级分类的页：宫格显示它的二级分类名
 */
public class CategoryLevel2Fg extends BaseFragment {

    public static CategoryLevel2Fg newInstance(CategoryLevel1 category) {
        Bundle args = new Bundle();
        // Arguments survive fragment recreation, which is why the category must be Serializable.
        args.putSerializable("category", category);
        CategoryLevel2Fg fragment = new CategoryLevel2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CategoryLevel1 category = (CategoryLevel1) getArguments().getSerializable("category");
        List<String> names = new ArrayList<>();
        // getSub must be non-null here; an empty list gives an empty grid.
        for (CategoryLevel2 sub : category.getSub()) {
            names.add(sub.getName());
        }
        GridView gridView = new GridView(getActivity());
        gridView.setNumColumns(3);
        gridView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        rootView = gridView;
    }
}
