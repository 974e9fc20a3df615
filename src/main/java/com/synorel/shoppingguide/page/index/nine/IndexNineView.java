/*
 * Gives IndexNinePresenter access to the nine-yuan page: its pager, tabs, navigation list, refresh
 * layout, loading and error panels, host activity and disposables. The presenter builds its tab
 * pager on the manager returned by getFragmentHost.
 */
package com.synorel.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.synorel.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import io.reactivex.disposables.CompositeDisposable;

public interface IndexNineView {
    ViewPager getViewPager();

    Activity getHostActivity();

    CompositeDisposable getDisposables();

    FragmentManager getFragmentHost();

    /**
     * The presenter stops this layout's refresh indicator after each load, on success or failure.
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getNavigationRecyclerView();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    CustomTabLayout getTabLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();
}
