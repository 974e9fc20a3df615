/*
 * Hot search word returned by the hot search call, holding its name and an int assign marker.
 */
package com.synorel.shoppingguide.model.db;

import java.io.Serializable;

/**
 * 搜索热词；assign 为 1 的是默认热词
 */
public class Goods_Search_Hot_New implements Serializable {
    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
