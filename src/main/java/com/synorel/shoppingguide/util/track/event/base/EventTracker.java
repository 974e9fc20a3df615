/*
 * Logs each event as one info line via LogUtil, with type, name, module, mode and the properties
 * map joined by vertical bars, and builds source/module/name route strings.
 */
package com.synorel.shoppingguide.util.track.event.base;

import android.content.Context;

import com.synorel.shoppingguide.util.common.LogUtil;

import java.util.Map;

/**
 * 事件埋点。替身：这里没有统计服务，每个事件只写一行日志。
 */
public class EventTracker {

    public static void trackEvent(Context context, String type, String name, String module, String mode,
                                  Map<String, String> properties) {
        LogUtil.info("EventTracker-->" + type + "|" + name + "|" + module + "|" + mode + "|" + properties);
    }

    /**
     * 事件路径：来源/模块/名称
     */
    public static String buildRoute(boolean fromPush, String module, String name) {
        // e.g. fromPush false, module home and name banner give app/home/banner; null parts print
        // as the text null.
        return (fromPush ? "push" : "app") + "/" + module + "/" + name;
    }
}
