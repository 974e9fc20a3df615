/*
 * Subcategory that exposes only its name, which the category grid displays.
 */
package com.synorel.shoppingguide.page.index.category.bean;

import java.io.Serializable;

/**
 * 二级分类
 */
public class CategoryLevel2 implements Serializable {
    private String id;
    private String name;

    public String getName() {
        return name;
    }
}
