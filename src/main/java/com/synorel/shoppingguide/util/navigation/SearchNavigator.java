/*
 * Opens SearchActivity with origin and source strings plus an optional hot-word object as extras.
 * The hot word goes in as a Serializable, and SearchActivity reads it back under the same key. A
 * null hot word opens the page with its default title.
 */
package com.synorel.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Intent;

import com.synorel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.synorel.shoppingguide.page.search.SearchActivity;

/**
 * 打开搜索页
 */
public class SearchNavigator {

    public static void startSearch(Activity activity, String from, String source, Goods_Search_Hot_New hot) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("intent_search_from", from);
        intent.putExtra("intent_search_source", source);
        intent.putExtra("intent_search_hot", hot);
        activity.startActivity(intent);
    }
}
