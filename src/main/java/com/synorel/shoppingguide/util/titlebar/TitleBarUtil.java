/*
 * Gives a title bar top padding equal to the status bar height when the screen is immersive,
 * keeping its other padding.
 */
package com.synorel.shoppingguide.util.titlebar;

import android.app.Activity;
import android.view.View;

import com.synorel.shoppingguide.util.common.DensityUtil;

/**
 * 标题栏
 */
public class TitleBarUtil {

    /**
     * 沉浸式时标题栏顶部让出状态栏高度
     */
    public static void setTitleBar(Activity activity, View bar, boolean immersive) {
        if (immersive) {
            // Sets the top padding instead of adding to it, so repeated calls do not accumulate.
            bar.setPadding(bar.getPaddingLeft(), DensityUtil.getStatusBarHeight(), bar.getPaddingRight(), bar.getPaddingBottom());
        }
    }
}
