/*
 * Keeps one static String for the whole process; it is empty until setState replaces it.
 */
package com.synorel.shoppingguide.store.home;

/**
 * 首页状态
 */
public class HomeStateStore {
    private static String state = "";

    public static void setState(String value) {
        state = value;
    }
}
