/*
 * Gives the collection goods presenter access to its list, refresh layout, loading and error
 * panels, reload button and the float buttons that FloatBtnUtil binds, plus the host activity
 * whose intent supplies the collection id.
 */
package com.synorel.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface NineGatherGoodsView {
    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getGoodsRecyclerView();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrentText();

    TextView getFloatBtnNumTotalText();

    LinearLayout getFloatBtnToTopLayout();

    Button getReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageText();
}
