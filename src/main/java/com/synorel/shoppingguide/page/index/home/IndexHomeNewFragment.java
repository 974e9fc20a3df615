/*
 * Builds and drives a home screen with search, sign-in and message header entries, a tab strip
 * over a pager of pages, a drop-down category grid, floating buttons and a network-error panel.
 * initView inflates the layout and stores most views in static fields, ButterKnife fills the @Bind
 * instance fields, and initViews wires the listeners and asks the HomePresenterData presenter to
 * load data; the presenter is built with this fragment as its view. Category pop state lives in
 * static fields shared by toggleCategoryPop, handleBackKey and the click handlers. onVisible and
 * onInvisible start and stop presenter tasks, and onDestroyView clears the static views and the
 * presenter.
 */
package com.synorel.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app469506.R;
import com.synorel.shoppingguide.page.index.home.presenter.HomePresenterData;
import com.synorel.shoppingguide.page.personal.login.UserLoginActivity;
import com.synorel.shoppingguide.page.personal.msg.MessageActivity;
import com.synorel.shoppingguide.page.point.SignInActivity;
import com.synorel.shoppingguide.store.home.HomeStateStore;
import com.synorel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.synorel.shoppingguide.ui.widget.HackyViewPager;
import com.synorel.shoppingguide.ui.widget.MyGridView;
import com.synorel.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.synorel.shoppingguide.util.common.DensityUtil;
import com.synorel.shoppingguide.util.common.LogUtil;
import com.synorel.shoppingguide.util.common.LoginChecker;
import com.synorel.shoppingguide.util.network.NetworkSettingUtil;
import com.synorel.shoppingguide.util.track.PageTracker;
import com.synorel.shoppingguide.util.track.event.base.EventBuilder;
import com.synorel.shoppingguide.util.track.event.base.EventTracker;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Acts as its own OnClickListener for the search, sign-in and message headers, which onClick
 * routes by view id. It is also the IndexHomeView that HomePresenterData is built with in
 * initPresenter.
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    private LinearLayout topBase;

    private CustomTabLayout tabLayout;

    /**
     * Static and public so that static methods and other classes can reach the pager. It is
     * assigned in initView and set to null in onDestroyView, so it is null whenever no view
     * exists.
     */
    public static HackyViewPager viewPager;
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;//view占位效果
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;

    //类目弹层状态：0 关闭，1 打开
    private static int categoryPopState;

    //整体背景相关
    public static View allBacBanner;
    public static View allBacNor;
    /**
     * allBacNor1 is paired with fixationBase3 and follows the selected page through
     * setNorBac1Alpha. allBacNor2 is paired with fixationBase4 and follows the category pop
     * through setNorBac2Alpha.
     */
    public static View allBacNor1;
    public static View allBacNor2;

    private static LinearLayout categoryPopBase;//category_pop大背景
    private static MyGridView categoryGrid;
    private static View categoryPopClose;//close颜色透明背景
    public static LinearLayout fixationBase1;

    /**
     * Static so that the static refreshHome can use it; it exists from initPresenter until
     * onDestroyView sets it to null.
     */
    private static HomePresenterData presenter;

    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;

    public static LinearLayout fixationBase2;
    public static LinearLayout fixationBase3;
    public static LinearLayout fixationBase4;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;

    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;

    @Bind(R.id.linear_float_base)
    LinearLayout linear_float_base;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    public static boolean pageVisible = false;
    /**
     * categoryPopOpen is written on every toggleCategoryPop call, including a close while the pop
     * is already hidden. categoryPopState, by contrast, changes only on an open or when a pop that
     * is showing is closed.
     */
    public static boolean categoryPopOpen = false;

    //动画相关参数
    private static Animation categoryAnimation;

    private VisibilityListener visibilityListener;

    //浮动按钮相关
    /**
     * 页码参数
     */
    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;

    /**
     * 整个按钮体系
     */
    private static RelativeLayout floatBtn;

    private static LinearLayout floatBtnNum;
    private static LinearLayout floatBtnToTop;

    /**
     * 上,下snap line
     */
    private static View lineSnapTop;
    private static View lineSnapBottom;

    /**
     * 悬浮策略按钮
     */
    private static LinearLayout strategyContainer;//策略的整个base

    private static LinearLayout categoryPickRemind;
    private static ImageView categoryPickPic;


    /**
     * Hidden when the category pop opens, and shown again when a pop that is showing gets closed.
     */
    static LinearLayout dragFloatView;


    @Override
    public View getHolderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    /**
     * These static getters expose the static views to other classes; each returns null before
     * initView runs and after onDestroyView clears it.
     */
    public static View getAllBacBanner() {
        return allBacBanner;
    }

    public static View getAllBacNor() {
        return allBacNor;
    }

    public static View getFixationBase1() {
        return fixationBase1;
    }

    public static View getFixationBase2() {
        return fixationBase2;
    }

    public static View getLineSnapTop() {
        return lineSnapTop;
    }

    public static View getLineSnapBottom() {
        return lineSnapBottom;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    public static View getStrategyContainer() {
        return strategyContainer;
    }

    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }


    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    public IndexHomeNewFragment() {
    }

    /**
     * Asks the static presenter to reload the home data. It needs initPresenter to have run and
     * onDestroyView not yet to have cleared the presenter.
     */
    public static void refreshHome() {
        presenter.loadData();
    }

    @Override
    protected void initPresenter() {
        presenter = new HomePresenterData(this);
    }

    /**
     * Puts host into a new argument Bundle under the key "tag" before returning the fragment.
     */
    public static IndexHomeNewFragment newInstance(String host) {
        Bundle b = new Bundle();
        b.putString("tag", host);
        IndexHomeNewFragment f = new IndexHomeNewFragment();
        f.setArguments(b);
        return f;
    }

    /**
     * Only exactly 1.0 shows the pair, and only exactly 0.0 sets it GONE. Any other value changes
     * alpha alone, so e.g. 0.5 after 0.0 leaves both views GONE. An exception, such as one from a
     * view still null before initView, is caught and ignored, and the remaining steps are skipped.
     */
    private static void setNorBac1Alpha(float alpha) {
        try {
            if (alpha == 1.0f) {
                allBacNor1.setVisibility(View.VISIBLE);
                fixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0f) {
                allBacNor1.setVisibility(View.GONE);
                fixationBase3.setVisibility(View.GONE);
            }
            allBacNor1.setAlpha(alpha);
            fixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Same rules as setNorBac1Alpha, applied to allBacNor2 and fixationBase4. toggleCategoryPop
     * shows this pair on open with 1.0 and hides it on close with 0.0.
     */
    private static void setNorBac2Alpha(float alpha) {
        try {
            if (alpha == 1.0f) {
                allBacNor2.setVisibility(View.VISIBLE);
                fixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0f) {
                allBacNor2.setVisibility(View.GONE);
                fixationBase4.setVisibility(View.GONE);
            }
            allBacNor2.setAlpha(alpha);
            fixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Opening shows the overlay pair, the pop base, the remind layer and the close icon, plays the
     * show animation on the grid, sets the state to 1 and hides both float views. Closing always
     * restores the pick icon, but the rest runs only when the pop base is currently shown. So
     * closing an already closed pop, as switchPage and the header buttons do, changes only the
     * icon and categoryPopOpen.
     */
    private static void toggleCategoryPop(boolean open) {
        categoryPopOpen = open;
        if (open) {
            setNorBac2Alpha(1.0f);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            // A new animation is loaded on each open and stored in the shared categoryAnimation,
            // replacing any earlier one.
            categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryPopState = 1;
            floatBtn.setVisibility(View.GONE);
            dragFloatView.setVisibility(View.GONE);
        } else {

            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // isShown is true only when the view and every ancestor are visible, so this branch is
            // also skipped while the fragment's view is not on screen.
            if (categoryPopBase.isShown()) {
                setNorBac2Alpha(0.0f);
                dragFloatView.setVisibility(View.VISIBLE);
                categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnimation);

                // The pop base stays visible until the dismiss animation ends, so the grid
                // animates out in place. The remind layer is hidden as soon as the animation
                // starts.
                categoryAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }
                });
                // The state drops to 0 right away rather than at animation end, so a tap on the
                // pick button during the dismiss starts a new open.
                categoryPopState = 0;
            }
        }
    }

    /**
     * Closes the pop before the smooth scroll to the chosen page.
     */
    private void switchPage(int position) {
        toggleCategoryPop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * 本地处理返回键的部分
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Returns false only for the back key while the pop base is not shown, which leaves that
        // press to the caller. A back press with the pop showing closes it and returns true, and
        // any other key code also returns true.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                toggleCategoryPop(false);
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * 数据初始化
     */
    private void initCategoryGrid() {
        // Runs on each open from the pick button, so category data is requested again and the item
        // listener is replaced every time. A grid position is used directly as the pager index,
        // e.g. tapping the third item selects page 2, so grid order must match page order.
        presenter.loadCategoryData();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchPage(position);
                // floatBtn was already hidden by the open, and closing through switchPage does not
                // show it again.
                floatBtn.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 打开搜索被点击的响应事件
     */
    private void openSearch() {
        toggleCategoryPop(false);
        presenter.toSearch();
    }

    /**
     * Closes the pop, records a click event and builds a route from the same builder values.
     * Logged-in users go to MessageActivity with the route in an IntentDataBean; others go to
     * UserLoginActivity without it.
     */
    private void openMessage() {
        toggleCategoryPop(false);

        //点击事件埋点
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.setEventType("click");
        eventBuilder.setEventName("");
        eventBuilder.setEventModule("");
        eventBuilder.setEventMode("normal");
        EventTracker.trackEvent(
                getActivity().getApplicationContext(),
                eventBuilder.getEventType(),
                eventBuilder.getEventName(),
                eventBuilder.getEventModule(),
                eventBuilder.getEventMode(),
                eventBuilder.getEventProperties()
        );
        String eventRoute = EventTracker.buildRoute(false, eventBuilder.getEventModule(), eventBuilder.getEventName());
        /* 已登录进入消息中心，未登录进入登录页*/
        if (LoginChecker.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            // Stored under "intentBean", the same key handleNewIntent uses to read an
            // IntentDataBean from incoming intents.
            bundle.putSerializable("intentBean", intentDataBean);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }


    /**
     * Uses the same click tracking as openMessage. The login check then picks SignInActivity or
     * UserLoginActivity, and neither intent carries extras.
     */
    private void openSignIn() {
        toggleCategoryPop(false);
        //点击事件埋点
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.setEventType("click");
        eventBuilder.setEventName("");
        eventBuilder.setEventModule("");
        eventBuilder.setEventMode("normal");
        EventTracker.trackEvent(
                getActivity().getApplicationContext(),
                eventBuilder.getEventType(),
                eventBuilder.getEventName(),
                eventBuilder.getEventModule(),
                eventBuilder.getEventMode(),
                eventBuilder.getEventProperties()
        );
        EventTracker.buildRoute(false, eventBuilder.getEventModule(), eventBuilder.getEventName());
        /* 已登录进入签到页，未登录进入登录页*/
        if (LoginChecker.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the base class and fills the @Bind fields; they are
        // null again once onDestroyView unbinds.
        ButterKnife.bind(this, view);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        // The indicator layout is inflated with attachToRoot false and then added, so it takes its
        // layout params from the frame. The tab layout is then found inside the frame.
        frame_index_home_tab_base.addView(
                LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14.0f, 14.0f);
        tabLayout.setScrollOffset(-DensityUtil.dp2px(28.0));

        //请求数据
        presenter.loadData();
        // These requests are issued after the tab layout exists, since the presenter reaches views
        // through this fragment's getters.
        presenter.loadTabData();
        presenter.loadFloatData();
        presenter.loadExtraData();
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);

        //首页-类目icon
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // Set together with the pick icon above, so the first tap on the pick button takes the
        // open branch.
        categoryPopState = 0;

        //类目列表消失点击空白处
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCategoryPop(false);
            }
        });

        //类目列表消失点击空白处
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCategoryPop(false);
            }
        });

        //index_category按钮
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values other than 0 and 1 do nothing; the close branch also clears the pager's
                // focusable flag.
                if (categoryPopState == 0) {
                    initCategoryGrid();
                    //展开类目列表
                    toggleCategoryPop(true);
                } else if (categoryPopState == 1) {
                    toggleCategoryPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Page 0 sets the featured label to color_white and hides allBacNor1 together with
            // fixationBase3. Any other page switches the label to color_white_70 and shows the
            // pair at full alpha, e.g. moving from page 0 to page 1 makes it appear.
            @Override
            public void onPageSelected(int position) {
                //为Fragment绑定一个监听器，这里可处理一些选中Fragment后的逻辑
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setNorBac1Alpha(0.0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setNorBac1Alpha(1.0f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //精选按钮
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tab strip is scrolled back to its start before the jump to page 0, so the
                // first tab is in view.
                tabLayout.scrollTo(0, 0);
                switchPage(0);
            }
        });

        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        //网络错误时点击进入网络设置
        bindNetSettingClick();

    }

    @Override
    public MyGridView getCategoryGridView() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getErrorReloadView() {
        return linearErrorReload;
    }

    /**
     * Tells the listener first, then stops presenter tasks. An exception from stopTask, such as
     * after onDestroyView has cleared the presenter, is ignored.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            presenter.stopTask();
        } catch (Exception ignored) {
        }

        if (isViewCreated) {
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every @Bind field is null, so getters such as getHolderView return null until
        // the next bind.
        ButterKnife.unbind(this);
        //放开静态持有的视图与 presenter，不再留住已销毁的页面
        viewPager = null;
        categoryGrid = null;
        categoryPickPic = null;
        floatBtn = null;
        presenter = null;
        floatNumCurrent = floatNumTotal = null;
        allBacBanner = allBacNor = allBacNor1 = allBacNor2 = categoryPopClose = lineSnapTop = lineSnapBottom = null;
        categoryPopBase = fixationBase1 = fixationBase2 = fixationBase3 = fixationBase4 = null;
        floatBtnNum = floatBtnToTop = strategyContainer = categoryPickRemind = dragFloatView = null;
        // Writes "-1" to HomeStateStore and clears pageVisible on every destroy.
        HomeStateStore.setState("-1");
        pageVisible = false;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageTracker.trackPage(getContext(), "");

        try {
            // refreshState runs before startTask, and both sit in one try. If refreshState throws,
            // startTask is skipped and the exception ignored; the listener is told afterwards
            // either way.
            presenter.refreshState();
            presenter.startTask();
        } catch (Exception ignored) {
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Acts only when the intent has both an INTENT_FROM_TYPE string and an IntentDataBean under
     * "intentBean". Type 6 closes the pop and opens the bean's url through the presenter. Type 13
     * jumps to page 0 without animation and hands the intent to child fragment 0, but only once
     * the pager has an adapter; every other type is ignored.
     */
    @Override
    public void handleNewIntent(Intent intent) {
        LogUtil.debug("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");//只对应push
        IntentDataBean intentData = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (intentFromType != null && intentData != null) {
            //有推送类型
            int type = intentData.getType();
            if (type == 6) {
                //推送--内部网页
                String url = intentData.getUrl();
                toggleCategoryPop(false);
                presenter.openUrl(url);
            } else if (type == 13 && viewPager.getAdapter() != null) {
                //一般推送样式（分类还没加载时没有精选页可交）
                viewPager.setCurrentItem(0, false);
                // Page 0 is selected first, so the child that handles the intent is the one on
                // screen.
                presenter.getChildFragment(0).handleNewIntent(intent);//处理常规推送
            }
        }
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public RelativeLayout getSignBaseView() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getStrategyBaseView() {
        // strategyContainer is found in initView by the same id as the bound field
        // index_home_strategy_base, so it is the same view.
        return strategyContainer;
    }

    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds rootView and fills every static view field. Each call overwrites those fields, so
        // only the latest view tree is referenced.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);

        //主布局
        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        //设置top
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the header below the status bar.
        topBase.setPadding(0, statusBarHeight, 0, 0);

        allBacBanner = rootView.findViewById(R.id.v_home_all_bac_banner);
        allBacNor = rootView.findViewById(R.id.v_home_all_bac_nor);
        allBacNor1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        allBacNor2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        fixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        fixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        fixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        fixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both overlay pairs start GONE, since 0.0 takes the hide branch.
        setNorBac1Alpha(0.0f);
        setNorBac2Alpha(0.0f);

        lineSnapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        lineSnapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);

        strategyContainer = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        //首页-类目提示层
        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);

        /**
         * 悬浮按钮
         */
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);

        //drag相关拖动的view
        dragFloatView = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    public void onClick(View v) {
        // Only the three header ids are handled; a click from any other view using this listener
        // does nothing.
        switch (v.getId()) {
            //搜索
            case R.id.linear_index_home_search_base:
                openSearch();
                break;

            //签到界面
            case R.id.relative_index_home_sign_base:
                openSignIn();
                break;

            //消息
            case R.id.linear_index_home_msg_base:
                openMessage();
                break;

        }

    }

    @Override
    public LinearLayout getFloatBase() {
        return linear_float_base;
    }

    @Override
    public LinearLayout getFloatCloseView() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatContentView() {
        return imageFloatContent;
    }

    /**
     * 网络错误界面 -- 点击网络设置
     */
    public void bindNetSettingClick() {
        // Wires only the network-setting link, which opens settings through the host activity at
        // tap time.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    /**
     * Receives true from onVisible after presenter tasks have been asked to start, and false from
     * onInvisible before they are stopped.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }



}
