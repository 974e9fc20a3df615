/*
 * Pixel helpers that use the system Resources, so values follow the device display metrics rather
 * than the app's configuration.
 */
package com.synorel.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class DensityUtil {

    public static int dp2px(double dp) {
        // Adding 0.5 before truncating rounds to nearest, e.g. 10 dp at density 2.75 gives 27.5 +
        // 0.5, so 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    /**
     * 状态栏高度，没有时为 0
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is unknown, which gives the documented 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
