/*
 * Holds a jump target made of an int type, a url and an event route, each read and written through
 * plain accessors. It is Serializable, so it can be carried in an Intent or Bundle.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * 跳转数据（推送等）
 */
public class IntentDataBean implements Serializable {
    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
