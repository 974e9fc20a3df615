/*
 * Gives the home presenter access to the home screen's widgets, its host activity, its fragment
 * and its disposables container. HomePresenterData fetches each widget through these getters
 * whenever it needs one, and sets its visibility, text, adapter or listeners.
 */
package com.synorel.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.synorel.shoppingguide.ui.widget.HackyViewPager;
import com.synorel.shoppingguide.ui.widget.MyGridView;
import com.synorel.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import io.reactivex.disposables.CompositeDisposable;

public interface IndexHomeView {
    View getHolderView();

    View getMsgPointView();

    LinearLayout getStrategyBtn();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGridView();

    LinearLayout getErrorReloadView();

    LinearLayout getNotSignBase();

    LinearLayout getSignBase();

    RelativeLayout getSignBaseView();

    LinearLayout getStrategyBaseView();

    TextView getSearchRecommendView();

    Activity getHostActivity();

    /**
     * Each request made by the home presenter adds its subscription here.
     */
    CompositeDisposable getDisposables();

    /**
     * The presenter uses this fragment to check visibility for the hot-word rotation and to get
     * the child fragment manager for the tab pager.
     */
    Fragment asFragment();

    LinearLayout getFloatBase();

    LinearLayout getFloatCloseView();

    SuperDraweeView getFloatContentView();
}
