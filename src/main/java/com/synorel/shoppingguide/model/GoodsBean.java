/*
 * Read-only goods record with id, title, price and an int invalid field that the collect page sums
 * and compares with 1.
 */
package com.synorel.shoppingguide.model;

/**
 * 商品
 */
public class GoodsBean {
    private String id;
    private String title;
    private double price;
    private int invalid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public int getInvalid() {
        return invalid;
    }
}
