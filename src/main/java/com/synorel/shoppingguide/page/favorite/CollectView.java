/*
 * View contract for the collect page. It hands the presenter each widget it drives: the select and
 * counter rows, the loading, error, not-logged-in and manage panels, the goods list and the
 * pull-to-refresh layout. It also supplies the host Activity and the CompositeDisposable that
 * holds requests.
 */
package com.synorel.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.reactivex.disposables.CompositeDisposable;

public interface CollectView {
    CheckBox getCheckboxCollectAll();

    TextView getTvCollectAllRemind();

    TextView getTvCollectManage();

    LinearLayout getLinearInvalidBase();

    RecyclerView getRecyclerGoodsList();

    TextView getTvCollectAllBracket1();

    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    LinearLayout getLinearCollectDelete();

    LinearLayout getLinearLoading();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    TextView getTvLoadingMessage();

    LinearLayout getLinearNotLogin();

    /**
     * Used as the Context for login checks, parameter signing and starting the login page.
     */
    Activity getHostActivity();

    /**
     * Every collect request the presenter starts is added to this container.
     */
    CompositeDisposable getDisposables();

    LinearLayout getLinearCollectManage();

    LinearLayout getLinearInvalidCbx();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidNum();

    TextView getTvCollectInvalidBracket2();

    LinearLayout getLinearAllBase();

    LinearLayout getLinearAllCbx();
}
