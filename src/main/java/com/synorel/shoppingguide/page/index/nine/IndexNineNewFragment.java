/*
 * Hosts a page with a top navigation list, a tab indicator and a view pager, and acts as the view
 * side of IndexNinePresenter by handing it those widgets through getters. initView inflates the
 * layout and puts the refresh layout, coordinator and app bar into static fields, which initViews
 * then uses, so initView must run first. initViews adds the tab strip, finds the float-button
 * views, ties pull-to-refresh to the app bar offset, marks the fragment prepared and calls
 * lazyLoad, which starts the first load only once. Views and the presenter are static, so they are
 * shared by every instance, and onDestroyView must clear them.
 */
package com.synorel.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app469506.R;
import com.synorel.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.synorel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.synorel.shoppingguide.ui.widget.HackyViewPager;
import com.synorel.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.synorel.shoppingguide.util.common.DensityUtil;
import com.synorel.shoppingguide.util.common.LogUtil;
import com.synorel.shoppingguide.util.network.NetworkSettingUtil;
import com.synorel.shoppingguide.util.track.PageTracker;
import com.dtk.lib_base.entity.IntentDataBean;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {

    //    顶部商品导航联动布局
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    //    指示器容器
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    //    viewpager
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    //    加载
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    //    错误重试View
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    //    网络设置
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    //    重新加载
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    //    刷新容器
    public static SwipeToLoadLayout refreshLayout;
    //    坐标布局
    public static CoordinatorLayout coordinatorLayout;
    //    AppBar
    public static AppBarLayout appBarLayout;
    //    presenter
    private static IndexNinePresenter presenter;
    //    AppBar 垂直偏移量
    public static int scrollOffset = 0;
    //    指示器布局
    private CustomTabLayout tabLayout;
    //    浮动按钮block
    private static RelativeLayout floatBtnLayout;
    //    浮动按钮数字
    private static LinearLayout floatBtnNumLayout;
    //    浮动按钮回到顶部
    private static LinearLayout floatBtnToTopLayout;
    //    浮动按钮当前页面数字
    private static TextView floatBtnNumCurrentText;
    //    浮动按钮总页面数字
    private static TextView floatBtnNumTotalText;

    //    跳转页面
    private String jumpPage = "";
    //    待定跳转栏目flag
    private boolean hasPendingJump = false;
    //    顶部布局
    private LinearLayout topBaseLayout;

    /**
     * Returns true for every key except back; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The three static float-button getters return views found in initViews, so they return null
     * before initViews runs and after onDestroyView.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    /**
     * 新建实例
     */
    public static IndexNineNewFragment newInstance(String content) {
        // Storing content in the arguments Bundle under "tag" lets it survive when the system
        // recreates the fragment, which a constructor argument would not.
        Bundle args = new Bundle();
        args.putString("tag", content);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void handleNewIntent(Intent intent) {
        // Acts only when both the source-type extra and the serialized IntentDataBean are present;
        // the source type is checked for null but its value is never compared.
        LogUtil.debug("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);

        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");

        LogUtil.debug("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentBean != null) {
            jumpPage = intentBean.getUrl();
            // The pending flag is set and then consumed at once, so the jump goes straight to the
            // presenter; this requires presenter to be non-null, between initPresenter and
            // onDestroyView.
            hasPendingJump = true;
            LogUtil.debug("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpPage);
            if (hasPendingJump) {
                presenter.jumpToPage(jumpPage);
                hasPendingJump = false;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    /**
     * 初始化
     */
    @Override
    protected void initViews() {
        // Inflating with indicatorBase as parent but attachToRoot false gives the tab strip that
        // container's layout params, and addView then attaches it exactly once.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new,
                indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14f, 14f);
        tabLayout.setScrollOffset(5);
        refreshLayout.setOnRefreshListener(this);
        // Refresh starts off and is switched on only by the offset listener below.
        refreshLayout.setRefreshEnabled(false);
        // These float-button views are looked up by hand rather than bound, and they are kept in
        // static fields so the static getters can expose them.
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrentText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotalText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative while it
                // collapses; for example, -120 after scrolling 120 px disables refresh, and
                // returning to 0 enables it again. Pull-to-refresh is therefore only possible with
                // the bar fully shown. scrollOffset is public static, so other classes can read
                // the latest value.
                scrollOffset = verticalOffset;
                if (scrollOffset >= 0) {
                    refreshLayout.setRefreshEnabled(true);
                } else {
                    refreshLayout.setRefreshEnabled(false);
                }
            }
        });

        // isPrepared must be set before lazyLoad, or the guard there skips the load.
        isPrepared = true;
        lazyLoad();
//        设置网络设置点击
        initNetSettingClick();
    }

    /**
     * 初始化mvp架构
     */
    @Override
    public void initPresenter() {
        // Because presenter is static, creating a fragment replaces the presenter shared by every
        // other instance.
        presenter = new IndexNinePresenter(this);
    }

    public void initNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            // Any exception, including one from a null presenter or view pager, is swallowed, and
            // the load is silently skipped.
            try {
                // A pager with no adapter means no data has loaded yet, so repeated lazyLoad calls
                // do not load twice; the code passed is interpreted by the presenter.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 初始化布局资源
     */
    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);

//        初始化顶部bar
        topBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        // The top padding equals the status bar height, so a 24 px status bar gives 24 px of
        // padding and the top bar content starts just below it.
        int height = DensityUtil.getStatusBarHeight();
        topBaseLayout.setPadding(0, height, 0, 0);

        // These three are kept in static fields so initViews, the offset listener and the
        // presenter's getters can reach them.
        refreshLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * 用户交互可见
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        PageTracker.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated) {

        }
    }

    @Override
    public android.support.v4.app.FragmentManager getFragmentHost() {
        // Returning the child fragment manager means the pager's pages, if the presenter adds them
        // through it, are nested in this fragment and follow its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return refreshLayout;
    }

    /**
     * 解绑视图
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the annotated fields; after this, calls that use presenter or the static
        // views, such as onRefresh or handleNewIntent, must not be made.
        ButterKnife.unbind(this);
//        放开静态持有的视图与 presenter，不再留住已销毁的页面
        refreshLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        presenter = null;
        floatBtnLayout = null;
        floatBtnNumLayout = floatBtnToTopLayout = null;
        floatBtnNumCurrentText = floatBtnNumTotalText = null;
    }

    @Override
    public RecyclerView getNavigationRecyclerView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public void onRefresh() {
        // SwipeToLoadLayout calls this only while refresh is enabled, which the offset listener
        // allows only when the app bar is fully expanded.
        presenter.refresh();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
