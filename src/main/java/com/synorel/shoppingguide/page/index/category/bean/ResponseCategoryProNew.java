/*
 * Response for the category list call, holding a status and the list of top-level categories.
 */
package com.synorel.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * list/cates 的返回
 */
public class ResponseCategoryProNew {
    private int status;
    private List<CategoryLevel1> data;

    public int getStatus() {
        return status;
    }

    public List<CategoryLevel1> getData() {
        return data;
    }
}
