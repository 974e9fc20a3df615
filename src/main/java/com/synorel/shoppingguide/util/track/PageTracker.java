/*
 * Records page views and events as info log lines through LogUtil; event fields are joined with a
 * vertical bar in the order index, module, name, value.
 */
package com.synorel.shoppingguide.util.track;

import android.content.Context;

import com.synorel.shoppingguide.util.common.LogUtil;

/**
 * 页面统计。替身：这里没有统计服务，每个页面或事件只写一行日志。
 */
public class PageTracker {

    public static void trackPage(Context context, String page) {
        // The page name arrives already combined, e.g. BaseActivity passes the class simple name
        // plus pageTag.
        LogUtil.info("PageTracker-page-->" + page);
    }

    public static void trackPageEvent(Context context, String index, String module, String name, String value) {
        LogUtil.info("PageTracker-event-->" + index + "|" + module + "|" + name + "|" + value);
    }
}
