/*
 * Fragment page with a two-level category browser: a tab column of level-one categories beside a
 * DummyViewPager of level-two pages, plus a search bar and loading and network-error panels.
 * initView finds the views, stores them and the activity in static fields, and triggers lazyLoad.
 * lazyLoad fills the search hint and, on the first visible pass, calls loadCategories.
 * loadCategories installs an empty adapter, fetches the list on an io thread, and then, on the
 * main thread, sizes the columns and tabs through showCategories and hands the list to the adapter
 * through updateLevelTwo. Listeners keep tab selection and page changes in step, pull-to-refresh
 * and the reload button fetch again, and onDestroyView releases the static references.
 */
package com.synorel.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app469506.R;
import com.synorel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.synorel.shoppingguide.network.ApiClient;
import com.synorel.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.synorel.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.synorel.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.synorel.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.synorel.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.synorel.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItemView;
import com.synorel.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.synorel.shoppingguide.page.index.home.presenter.HomePresenterData;
import com.synorel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.synorel.shoppingguide.util.common.DensityUtil;
import com.synorel.shoppingguide.util.common.LogUtil;
import com.synorel.shoppingguide.util.network.NetworkSettingUtil;
import com.synorel.shoppingguide.util.navigation.SearchNavigator;
import com.synorel.shoppingguide.util.track.PageTracker;
import com.synorel.shoppingguide.util.track.event.base.EventBuilder;
import com.synorel.shoppingguide.util.track.event.base.EventTracker;
import com.dtk.lib_net.params.ParamSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 超级分类 Pro
 */

public class IndexCategoryPro2Fg extends
        BaseChildFragment implements  View.OnClickListener, com.aspsine.swipetoloadlayout.OnRefreshListener {
  @Bind(R.id.linear_title_search_bac)
  LinearLayout linearSearchKeywordBac;
  @Bind(R.id.linear_loading)
  LinearLayout linearLoading;
  @Bind(R.id.linear_category_base)
  LinearLayout linearCategoryBase;
  /**
   * Found by hand in initView rather than bound: topBase gets status-bar padding and
   * swipeToLoadLayout drives pull-to-refresh.
   */
  LinearLayout topBase;
  SwipeToLoadLayout swipeToLoadLayout;
  // 热词搜索
  @Bind(R.id.tv_search_keyword)
  TextView tvSearch;
  /**
   * The hot keyword chosen by showHotSearchKeyword; the search click passes it on, and it stays
   * null until that method has run.
   */
  Goods_Search_Hot_New hotSearch;
  // 网络错误布局
  @Bind(R.id.linear_net_error_reload)
  LinearLayout linearErrorReload;
  @Bind(R.id.tv_net_error_go_net_setting)
  TextView tvNetErrorGoNetSetting;
  @Bind(R.id.btn_net_error_reload)
  Button btnErrorReload;

  /**
   * Static so the static showCategories and updateLevelTwo can reach them. initView assigns the
   * views and activity, loadCategories assigns levelTwoAdapter, and onDestroyView nulls all four.
   */
  static VerticalTabLayout tabLayout;
  static DummyViewPager viewPager;
  static FragmentActivity activity;
  static CategoryLevel2FgAdapter levelTwoAdapter;

  /**
   * 是否显示图片
   *
   * @param tabs
   */
  public static void showCategories(List<CategoryLevel1> tabs) {
    // Picks the column split. If any tab has a non-empty image, tabs get 0.3 and pages 0.7,
    // otherwise 0.25 and 0.75. For example, three tabs where only the second has an image stop the
    // loop at the second and take 0.3/0.7, while an empty list keeps 0.25/0.75.
    boolean hasImage = false;
    for (CategoryLevel1 tab : tabs) {
      if (!TextUtils.isEmpty(tab.getImage())) {
        hasImage = true;
        break;
      }
    }
    if (hasImage) {
      // A width of 0 lets the weight alone decide each view's share of the parent.
      tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.3f));
      viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.7f));
    } else {
      tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.25f));
      viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.75f));
    }
    // Tab height is fixed at 45dp, converted to pixels for the current density.
    tabLayout.setTabHeight(DensityUtil.dp2px(45.0));
    // The tab adapter is built with the static activity, so initView must have run first.
    CategoryTabAdapter adapter = new CategoryTabAdapter(activity, tabs);
    tabLayout.setTabAdapter(adapter);
  }

  public static boolean shouldIgnoreKey(int keyCode, KeyEvent event) {
    // True for every key except back: KEYCODE_BACK returns false, while KEYCODE_MENU returns true.
    return keyCode != KeyEvent.KEYCODE_BACK;
  }

  public static IndexCategoryPro2Fg newInstance() {
    // No arguments are stored; the empty Bundle only gives the fragment a non-null arguments
    // object.
    Bundle args = new Bundle();
    IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  protected void initViews() {
    // 搜索按钮
    linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.setEventType("click");
        eventBuilder.setEventName("超级分类搜索");
        eventBuilder.setEventModule("超级分类");
        eventBuilder.setEventMode("normal");
        EventTracker.trackEvent(activity.getApplicationContext(), eventBuilder.getEventType(), eventBuilder.getEventName(), eventBuilder.getEventModule(), eventBuilder.getEventMode(), eventBuilder.getEventProperties());
        // The search source route is built from the same module and event name that were just
        // tracked, and the current hotSearch is handed over with it.
        String searchSource = EventTracker.buildRoute(false, eventBuilder.getEventModule(), eventBuilder.getEventName());
        SearchNavigator.startSearch(activity, "intent_search_from_normal_start", searchSource, hotSearch);
      }
    });

    // 加载 TabLayout 和 ViewPager 滑动监听
    bindTabListeners();
    bindNetSettingClick();
  }

  @Override
  public void initData() {

  }

  @Override
  public void handleNewIntent(Intent intent) {

  }

  public void bindNetSettingClick() {
    tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens the device network settings, for the link inside the network-error panel.
        NetworkSettingUtil.openNetSetting(getActivity());
      }
    });
  }

  @Override
  protected void lazyLoad() {
    // Loads only once the fragment is both visible and its views are prepared; initView sets
    // isPrepared and calls this directly, and later visibility changes can call it again.
    if (isVisibleToUser && isPrepared) {
      // The hint is refreshed on every qualifying call, so changes to the shared hot-search list
      // show up when the page becomes visible again.
      showHotSearchKeyword();
      try {
        // A non-null adapter means loadCategories already ran, because it sets the adapter before
        // the request finishes. So only the first visible pass fetches here, and later fetches
        // come from refresh or the reload button. Exceptions are logged and swallowed.
        if (viewPager.getAdapter() == null)
          loadCategories();
      } catch (Exception e) {
        LogUtil.error("IndexFragments-error-->" + e.toString());
      }

    }
  }

  @Override
  protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);

    // Top padding of the status-bar height keeps the title area below the status bar.
    topBase = (LinearLayout) rootView.findViewById(R.id.index_category_top_base);
    int statusHeight = DensityUtil.getStatusBarHeight();
    topBase.setPadding(0, statusHeight, 0, 0);

    tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
    viewPager = (DummyViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
    swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
    swipeToLoadLayout.setOnRefreshListener(this);

    viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

    // activity must be set before lazyLoad, because loadCategories takes its fragment manager and
    // resources from it.
    activity = getActivity();
    isPrepared = true;
    lazyLoad();
  }

  /**
   * 展示默认的搜索热词
   */
  private void showHotSearchKeyword() {
    // Returns early while the views are unbound, for example after onDestroyView's unbind.
    if (tvSearch == null)
      return;
    List<Goods_Search_Hot_New> hotSearchList = HomePresenterData.hotSearchList;
    LogUtil.debug("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());
    // Starts from an empty entry and keeps the last item whose assign is 1, since the loop does
    // not break. With assign values 0, 1, 1 the third item wins; with no match the empty entry
    // stays.
    hotSearch = new Goods_Search_Hot_New();
    for (Goods_Search_Hot_New hotNew : hotSearchList) {
      if (hotNew.getAssign() == 1) {
        hotSearch = hotNew;
      }
    }
    String searchKeyword = hotSearch.getName();
    // A null or empty name falls back to the fixed placeholder text.
    if (!TextUtils.isEmpty(searchKeyword)) {
      tvSearch.setText(searchKeyword);
    } else {
      tvSearch.setText("搜索");
    }
  }

  /*
     监听分类页面的滑动
      */
  private void bindTabListeners() {
    // Tab taps move the pager and page changes select the tab, keeping both in step in either
    // direction.
    tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(VerticalTabItemView tab, int position) {
        viewPager.setCurrentItem(position);
      }

      @Override
      public void onTabReselected(VerticalTabItemView tab, int position) {
      }
    });

    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // 外层的 ViewPager 滑动时，TabLayout 同步切换
        tabLayout.setTabSelected(position);
      }
    });
  }

  /**
   * 分类页的默认响应为：一级目录 > 二级目录
   */
  private void loadCategories() {
    // INVISIBLE, unlike GONE, keeps the content area's space while the loading panel shows.
    linearLoading.setVisibility(View.VISIBLE);
    linearCategoryBase.setVisibility(View.INVISIBLE);
    // A fresh adapter over an empty list is set before the request, so from here on the pager
    // always has an adapter, and the response fills it later through updateLevelTwo. Each reload
    // replaces the previous adapter.
    final ArrayList<CategoryLevel1> newCategoryLevel1List = new ArrayList<>();
    levelTwoAdapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), newCategoryLevel1List, viewPager, "超级分类");
    viewPager.setAdapter(levelTwoAdapter);
    // 垂直间距
    viewPager.setPageMargin(DensityUtil.dp2px(80.0));
    viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
    linearErrorReload.setVisibility(View.GONE);

    // The only request parameter is r = list/cates, and the map passes through
    // ParamSigner.signParams before it is sent.
    Map<String, String> params = new HashMap<>();
    params.put("r", "list/cates");
    // Network work runs on an io thread and both callbacks run on the main thread, so they may
    // touch views. The subscription is kept in disposables.
    disposables.add(ApiClient.getApi("http://mapi.guide.example/")
        .getCategoryList(ParamSigner.signParams(params, getActivity()))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new io.reactivex.functions.Consumer<ResponseCategoryProNew>() {
          @Override
          public void accept(ResponseCategoryProNew responseCategoryProNew) {
            // A non-null reply swaps the loading panel for the content, applies the column split
            // and tabs, fills the level-two pages and stops the refresh spinner. A null reply
            // shows the error panel instead.
            if (responseCategoryProNew != null) {
              LogUtil.debug("IndexCategoryProFragment--call---->" + responseCategoryProNew.getStatus());
              List<CategoryLevel1> categoryLevel1List = responseCategoryProNew.getData();
              linearLoading.setVisibility(View.GONE);
              linearCategoryBase.setVisibility(View.VISIBLE);
              // 是否显示分类图片
              showCategories(categoryLevel1List);
              // 更新二级分类
              updateLevelTwo(categoryLevel1List);
              swipeToLoadLayout.setRefreshing(false);
            } else {
              showErrorView();
            }
          }
        }, new io.reactivex.functions.Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            // Any failure of the request lands here and shows the reload panel.
            showErrorView();
            LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->" + "异常");
            LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
            throwable.printStackTrace();
          }
        }));
  }

  private void showErrorView() {
    // The null check skips the panel once the views are unbound. The reload listener is set again
    // on each error and calls loadCategories, which hides this panel again.
    if (linearErrorReload != null) {
      linearLoading.setVisibility(View.GONE);
      linearErrorReload.setVisibility(View.VISIBLE);
      btnErrorReload.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          loadCategories();
        }
      });
    }
    // Runs in every case, so a pull-to-refresh that ended in an error stops spinning.
    swipeToLoadLayout.setRefreshing(false);
  }


  /**
   * 更新二级分类 Adapter 的数据
   *
   * @param newCategoryLevel1List
   */
  public static void updateLevelTwo(List<CategoryLevel1> newCategoryLevel1List) {
    // Does nothing before the first loadCategories and after onDestroyView, when the static
    // adapter is null.
    if (levelTwoAdapter != null) {
      levelTwoAdapter.updateCategories(newCategoryLevel1List);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    // Records a page view whenever onVisible runs, not only on first display.
    PageTracker.trackPage(getContext(), "超级分类");
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh always fetches again, bypassing lazyLoad's adapter check, and rebuilds the
    // adapter.
    loadCategories();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    }
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    if (isViewCreated) {
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The base class has cancelled the pending request, so no reply reaches the views that
    // unbinding nulls. The static views and activity are released too, keeping no dead page alive.
    ButterKnife.unbind(this);
    // Clearing levelTwoAdapter also turns updateLevelTwo into a no-op until the next
    // loadCategories.
    tabLayout = null;
    viewPager = null;
    activity = null;
    levelTwoAdapter = null;
  }
}
