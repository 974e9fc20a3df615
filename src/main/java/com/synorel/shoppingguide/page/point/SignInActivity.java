/*
 * Sign-in screen whose whole content view is one TextView showing the fixed title; it reads no
 * intent data and loads nothing.
 */
package com.synorel.shoppingguide.page.point;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 签到
 */
public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvTitle = new TextView(this);
        tvTitle.setText("签到");
        setContentView(tvTitle);
    }
}
