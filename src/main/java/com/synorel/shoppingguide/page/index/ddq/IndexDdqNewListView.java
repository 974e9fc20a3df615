/*
 * Contract through which the round list's presenter reaches the list fragment's views, its
 * RushBuyRoundBean, the host activity and a CompositeDisposable. In IndexDdqNewListFragment, the
 * floating-button, coordinator and app-bar getters forward to IndexDdqNewFragment's static fields,
 * so they return null whenever the parent has no live view.
 */
package com.synorel.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.synorel.shoppingguide.model.RushBuyRoundBean;
import com.synorel.shoppingguide.ui.widget.recycler.BetterRecyclerView;

import io.reactivex.disposables.CompositeDisposable;

public interface IndexDdqNewListView {
    BetterRecyclerView getRecyclerGoodsList();

    RushBuyRoundBean getRoundBean();

    String getTitle();

    String getSubTitle();

    /**
     * The refresh container whose refresh flag the fragment's touch listener switches on and off.
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    LinearLayout getLinearFloatBtnToTop();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();

    Activity getHostActivity();

    CompositeDisposable getDisposables();
}
