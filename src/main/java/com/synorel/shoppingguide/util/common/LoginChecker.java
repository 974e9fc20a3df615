/*
 * Keeps the login token in the private user preferences file; isLogin is true exactly when the
 * stored token is non-empty, and saveToken is the only writer shown.
 */
package com.synorel.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 登录状态：存有 token 即已登录
 */
public class LoginChecker {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        // A missing key reads as "", which isLogin treats as logged out.
        return preferences(context).getString("token", "");
    }

    public static void saveToken(Context context, String token) {
        // apply updates memory at once and writes to disk later, so an immediate getToken sees the
        // new token.
        preferences(context).edit().putString("token", token).apply();
    }
}
