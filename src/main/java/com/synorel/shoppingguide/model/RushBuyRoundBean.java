/*
 * One flash-sale round; its round_show string is sent as the round parameter when that round's
 * goods are loaded.
 */
package com.synorel.shoppingguide.model;

import java.io.Serializable;

/**
 * 限时秒杀场次：时间与状态
 */
public class RushBuyRoundBean implements Serializable {
    private String round_show;
    private String status;

    public String getRound_show() {
        return round_show;
    }

    public String getStatus() {
        return status;
    }
}
