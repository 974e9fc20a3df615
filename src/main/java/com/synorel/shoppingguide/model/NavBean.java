/*
 * Navigation or entry item returned by the float ad and strategy calls, exposing its id, title and
 * url.
 */
package com.synorel.shoppingguide.model;

/**
 * 导航项 / 入口：id、标题、图片、链接
 */
public class NavBean {
    private String id;
    private String title;
    private String pic;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
