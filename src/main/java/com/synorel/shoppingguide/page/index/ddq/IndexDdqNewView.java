/*
 * Contract between IndexDdqNewFragment and its presenter: the tab background, indicator, pager,
 * loading and error views, the host activity, a CompositeDisposable, and a FragmentManager, which
 * the fragment supplies as its child manager.
 */
package com.synorel.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.synorel.shoppingguide.ui.widget.HackyViewPager;
import com.synorel.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import io.reactivex.disposables.CompositeDisposable;

public interface IndexDdqNewView {
    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    Activity getHostActivity();

    CompositeDisposable getDisposables();

    FragmentManager getSupportFragManager();

    RelativeLayout getRelativeTabBac();

    RecyclerIndicatorView getRecIndicator();

    HackyViewPager getViewpager();

    LinearLayout getLinearLoading();

}
