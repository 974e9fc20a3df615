/*
 * Holds the nine-yuan index response: nav entries for the top collection bar and categories for
 * the tabs. It has getters only, which may return null.
 */
package com.synorel.shoppingguide.page.index.nine.bean;

import com.synorel.shoppingguide.model.NavBean;
import com.synorel.shoppingguide.page.index.category.bean.CategoryLevel1;

import java.util.List;

/**
 * 九块九页：顶部导航（合集）与分类
 */
public class NineIndexBean {
    private List<NavBean> nav;
    private List<CategoryLevel1> cates;

    public List<NavBean> getNav() {
        return nav;
    }

    public List<CategoryLevel1> getCates() {
        return cates;
    }
}
