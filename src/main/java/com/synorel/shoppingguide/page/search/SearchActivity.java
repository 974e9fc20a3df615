/*
 * Reads the Goods_Search_Hot_New extra that SearchNavigator puts under intent_search_hot and shows
 * its name as the screen's only view.
 */
package com.synorel.shoppingguide.page.search;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.synorel.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 搜索页：显示传入的热词
 */
public class SearchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Goods_Search_Hot_New hot = (Goods_Search_Hot_New) getIntent().getSerializableExtra("intent_search_hot");
        TextView tvTitle = new TextView(this);
        // TextUtils.isEmpty covers both null and "", so a missing extra or a blank name falls back
        // to the fixed title.
        tvTitle.setText(hot == null || TextUtils.isEmpty(hot.getName()) ? "搜索" : hot.getName());
        setContentView(tvTitle);
    }
}
