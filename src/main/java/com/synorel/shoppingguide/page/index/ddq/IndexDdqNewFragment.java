/*
 * Hosts the flash-sale hourly page: a tab strip, an indicator and a pager whose contents the
 * presenter loads. initView inflates the layout and stores the floating buttons, the coordinator
 * and the app bar in static fields, so IndexDdqNewListFragment pages can reach them without a
 * reference to this instance. initData then needs those statics: it listens to the app bar offset,
 * marks the fragment prepared and tries the first load. onDestroyView clears the statics again, so
 * any reader must expect null.
 */
package com.synorel.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app469506.R;
import com.synorel.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.synorel.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.synorel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.synorel.shoppingguide.ui.widget.HackyViewPager;
import com.synorel.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.synorel.shoppingguide.util.common.LogUtil;
import com.synorel.shoppingguide.util.track.PageTracker;

/**
 * 首页-限时秒杀整点界面
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqNewView {

    /**
     * Created in initPresenter; lazyLoad calls it once the page is visible and prepared.
     */
    private IndexDdqPresenter presenter;

    /**
     * Returns true for every key code except KEYCODE_BACK; the event argument is not consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * These static getters return whatever the most recent initView stored, or null before that
     * and after onDestroyView.
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Package-visible so the generated ViewBinder can assign and clear them.
     */
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Static fields, so one set is shared by all instances, and the last fragment to run initView
     * wins.
     */
    private static RelativeLayout relativeFloatBtn;    //浮动按钮-RelativeLayout
    private static LinearLayout linearFloatBtnNum;    //浮动按钮-商品条数-LinearLayout
    private static LinearLayout linearFloatBtnToTop;    //浮动按钮-回到顶部-LinearLayout

    /**
     * The latest verticalOffset of the app bar: 0 when fully expanded, negative as it collapses.
     * List pages read it to decide whether a downward drag should expand the header or refresh.
     */
    public static int scrollOffset = 0;

    private static TextView tvFloatBtnNumCurrent;    //浮动按钮-商品条数-当前商品条数位置-TextView
    private static TextView tvFloatBtnNumTotal;    //浮动按钮-商品条数-总商品条数-TextView

    /**
     * Public and static; IndexDdqNewListFragment also calls setExpanded on appBarLayout directly.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;

    /**
     * Puts tag into the arguments under the key "tag".
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void handleNewIntent(Intent newIntent) {

    }


    /**
     * Needs initView to have set appBarLayout first, or addOnOffsetChangedListener throws
     * NullPointerException.
     */
    @Override
    protected void initData() {
        //监听悬停
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });

        // isPrepared must be true before lazyLoad, otherwise lazyLoad returns without loading.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    /**
     * Loads only when the page is both visible and prepared, and only while the pager has no
     * adapter yet. Once the presenter has filled the pager, later visibility changes do not reload
     * it. Any exception, including a null presenter, is logged rather than rethrown.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager != null && (viewpager.getAdapter() == null)) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to container; the lookups below return null
        // for any id that is absent from this layout.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);

        //浮动按钮
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);    //浮动按钮父容器
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);    //浮动按钮-商品条数
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);    //浮动按钮-回到顶部

        //浮动按钮-x/y
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Tracks the page with an empty page name.
        PageTracker.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated) {
        }
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.unbind nulls the @Bind fields through the generated binder; the statics are
        // cleared by hand below.
        super.onDestroyView();
        ButterKnife.unbind(this);
        //放开静态持有的视图，不再留住已销毁的页面
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }


    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Returns the child manager, so fragments added through it belong to this fragment.
     */
    @Override
    public FragmentManager getSupportFragManager() {
        return getChildFragmentManager();
    }

    @Override
    public RelativeLayout getRelativeTabBac() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewpager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }
}
