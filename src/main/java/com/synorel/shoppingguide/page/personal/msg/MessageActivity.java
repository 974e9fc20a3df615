/*
 * Message centre screen whose whole content view is one TextView showing the fixed title; it reads
 * no intent data and loads nothing.
 */
package com.synorel.shoppingguide.page.personal.msg;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 消息中心
 */
public class MessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvTitle = new TextView(this);
        tvTitle.setText("消息中心");
        setContentView(tvTitle);
    }
}
