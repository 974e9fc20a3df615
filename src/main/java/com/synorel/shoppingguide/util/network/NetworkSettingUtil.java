/*
 * Opens the system wireless settings screen from the given activity without asking for a result.
 */
package com.synorel.shoppingguide.util.network;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * 打开系统网络设置
 */
public class NetworkSettingUtil {

    public static void openNetSetting(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
