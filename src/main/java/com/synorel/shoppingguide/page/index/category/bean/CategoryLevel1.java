/*
 * Serializable top-level category holding an id, name, image and its list of subcategories; being
 * Serializable lets it go into fragment arguments.
 */
package com.synorel.shoppingguide.page.index.category.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一级分类
 */
public class CategoryLevel1 implements Serializable {
    private String id;
    private String name;
    private String image;
    private List<CategoryLevel2> sub;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryLevel2> getSub() {
        return sub;
    }
}
