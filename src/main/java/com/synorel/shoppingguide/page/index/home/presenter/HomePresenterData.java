/*
 * Drives the home screen through IndexHomeView. Four independent requests fetch hot words,
 * categories, the float ad and the strategy entry. Each runs on an IO thread, updates views on the
 * main thread, and adds its subscription to the view's disposables. A successful category load
 * fills titles and fragments, with "精选" first, and builds the tab pager. loadCategoryData wraps
 * the same titles list, so it shows only the titles present when it runs. A Handler loop started
 * by startTask and cancelled by stopTask rotates the search-box word every 3000 ms. toSearch
 * passes whichever word is currently shown.
 */
package com.synorel.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app469506.R;
import com.dtk.lib_net.params.ParamSigner;
import com.synorel.shoppingguide.model.NavBean;
import com.synorel.shoppingguide.model.ResponseData;
import com.synorel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.synorel.shoppingguide.network.ApiClient;
import com.synorel.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.synorel.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.synorel.shoppingguide.page.index.home.IndexHomeView;
import com.synorel.shoppingguide.ui.fragment.GoodsListFragment;
import com.synorel.shoppingguide.ui.fragment.base.BaseFragment;
import com.synorel.shoppingguide.util.common.LogUtil;
import com.synorel.shoppingguide.util.common.LoginChecker;
import com.synorel.shoppingguide.util.navigation.SearchNavigator;
import com.synorel.shoppingguide.util.track.event.base.EventBuilder;
import com.synorel.shoppingguide.util.track.event.base.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页：搜索热词、分类标签与分页、类目弹层、浮动广告、攻略入口、签到状态
 */
public class HomePresenterData {
    //    搜索热词（超级分类页也读）
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    //    热词轮换间隔（毫秒）
    private static final int TURN_DELAY = 3000;
    private IndexHomeView view;
    //    分页标题：精选 + 各分类
    private List<String> titles = new ArrayList<>();
    //    分页：精选（全部商品）+ 每个分类一页
    private List<GoodsListFragment> fragments = new ArrayList<>();
    //    当前显示的热词
    private Goods_Search_Hot_New currentHot;
    /**
     * The no-argument Handler posts to the looper of the thread that builds the presenter, so
     * turnTask runs on that thread.
     */
    private Handler handler = new Handler();
    //    轮换搜索框热词，页面不再显示就停下
    private Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // Once the fragment is not visible the task returns without posting again, so
            // startTask must be called to resume rotation.
            if (!view.asFragment().isVisible()) {
                return;
            }
            if (hotSearchList.size() > 0) {
                // The next index is (indexOf(currentHot) + 1) % size. For example, with 3 words
                // and the third one shown, (2 + 1) % 3 = 0 wraps back to the first word. A null or
                // absent currentHot gives indexOf -1, so rotation starts at index 0.
                showHot(hotSearchList.get((hotSearchList.indexOf(currentHot) + 1) % hotSearchList.size()));
            }
            // The task reposts itself, forming a loop that ends only through stopTask,
            // removeCallbacks, or the visibility check above.
            handler.postDelayed(this, TURN_DELAY);
        }
    };

    public HomePresenterData(IndexHomeView view) {
        this.view = view;
    }

    /**
     * 搜索热词：显示 assign 为 1 的热词，没有就显示“搜索”
     */
    public void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("r", "search/hot");
        view.getDisposables().add(ApiClient.getApi(ApiClient.HOST)
                .getHotSearch(ParamSigner.signParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void accept(ResponseData<List<Goods_Search_Hot_New>> response) {
                        if (response.getStatus() == 0 && response.getData() != null) {
                            // The static field is pointed at the response list itself, which other
                            // pages also read.
                            hotSearchList = response.getData();
                            // The box is reset to "搜索" first so it shows that text if no word has
                            // assign 1. The loop has no break, so with several such words the last
                            // one stays shown.
                            showHot(null);
                            for (Goods_Search_Hot_New hot : hotSearchList) {
                                if (hot.getAssign() == 1) {
                                    showHot(hot);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failure only logs; the box text and hotSearchList keep their previous
                        // values.
                        LogUtil.error("HomePresenterData-hot-error-->" + throwable);
                    }
                }));
    }

    private void showHot(Goods_Search_Hot_New hot) {
        currentHot = hot;
        // A null hot word shows the fixed text "搜索" instead of a name.
        view.getSearchRecommendView().setText(hot == null ? "搜索" : hot.getName());
    }

    /**
     * 分类标签与分页
     */
    public void loadTabData() {
        Map<String, String> params = new HashMap<>();
        params.put("r", "list/cates");
        view.getDisposables().add(ApiClient.getApi(ApiClient.HOST)
                .getCategoryList(ParamSigner.signParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew response) {
                        if (response.getStatus() == 0 && response.getData() != null) {
                            view.getErrorReloadView().setVisibility(View.GONE);
                            showTabs(response.getData());
                        } else {
                            showTabError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("HomePresenterData-tab-error-->" + throwable);
                        showTabError();
                    }
                }));
    }

    /**
     * 错误页，重新加载按钮再次加载分类
     */
    private void showTabError() {
        view.getErrorReloadView().setVisibility(View.VISIBLE);
        // The reload button is looked up inside the error panel by id; each error replaces its
        // listener with one that repeats loadTabData.
        view.getErrorReloadView().findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTabData();
            }
        });
    }

    private void showTabs(List<CategoryLevel1> categories) {
        // The lists are only appended to here. The "精选" page is created with an empty category id,
        // and each category page gets its own id; both pass an empty second argument.
        titles.add("精选");
        fragments.add(GoodsListFragment.newInstance("", ""));
        for (CategoryLevel1 category : categories) {
            titles.add(category.getName());
            fragments.add(GoodsListFragment.newInstance(category.getId(), ""));
        }
        // Pages are nested in the home fragment's child fragment manager. getItem hands back the
        // instances held in fragments, but only for positions the manager has not already
        // restored.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.asFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // The tab layout is attached after the adapter is set, so the pager it binds to already
        // has its pages and titles.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    /**
     * 类目弹层：与标签相同的标题
     */
    public void loadCategoryData() {
        // Uses the platform's one-line list item. If loadTabData has not succeeded yet, titles is
        // empty and the grid shows nothing.
        view.getCategoryGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), android.R.layout.simple_list_item_1, titles));
    }

    /**
     * 浮动广告：点击打开链接，关闭按钮隐藏
     */
    public void loadFloatData() {
        Map<String, String> params = new HashMap<>();
        params.put("r", "index/float");
        view.getDisposables().add(ApiClient.getApi(ApiClient.HOST)
                .getFloatAd(ParamSigner.signParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<NavBean>>() {
                    @Override
                    public void accept(final ResponseData<NavBean> response) {
                        if (response.getStatus() == 0 && response.getData() != null) {
                            // The float layer becomes visible only on success; otherwise its
                            // visibility is left as it was.
                            view.getFloatBase().setVisibility(View.VISIBLE);
                            view.getFloatContentView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The URL is read from the captured response at click time.
                                    openUrl(response.getData().getUrl());
                                }
                            });
                            view.getFloatCloseView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Closing only hides the layer; nothing is stored, so a later
                                    // successful loadFloatData shows it again.
                                    view.getFloatBase().setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("HomePresenterData-float-error-->" + throwable);
                    }
                }));
    }

    /**
     * 攻略入口：点击打开链接
     */
    public void loadExtraData() {
        Map<String, String> params = new HashMap<>();
        params.put("r", "index/strategy");
        view.getDisposables().add(ApiClient.getApi(ApiClient.HOST)
                .getStrategy(ParamSigner.signParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<NavBean>>() {
                    @Override
                    public void accept(final ResponseData<NavBean> response) {
                        if (response.getStatus() == 0 && response.getData() != null) {
                            // The strategy entry is revealed only on success; on failure it keeps
                            // its current visibility.
                            view.getStrategyBaseView().setVisibility(View.VISIBLE);
                            view.getStrategyBtn().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openUrl(response.getData().getUrl());
                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("HomePresenterData-strategy-error-->" + throwable);
                    }
                }));
    }

    /**
     * 已登录显示已签到入口，未登录显示未签到入口
     */
    public void refreshState() {
        // Exactly one of the two sign entries is visible, chosen by the login check at call time.
        boolean login = LoginChecker.isLogin(view.getHostActivity());
        view.getSignBase().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(login ? View.GONE : View.VISIBLE);
    }

    public void startTask() {
        // Removing any pending run first stops repeated startTask calls from running two loops;
        // the first word change comes 3000 ms later.
        handler.removeCallbacks(turnTask);
        handler.postDelayed(turnTask, TURN_DELAY);
    }

    public void stopTask() {
        handler.removeCallbacks(turnTask);
    }

    /**
     * 打开搜索页，带上搜索框显示的热词
     */
    public void toSearch() {
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.setEventType("click");
        eventBuilder.setEventName("首页搜索");
        eventBuilder.setEventModule("首页");
        eventBuilder.setEventMode("normal");
        EventTracker.trackEvent(view.getHostActivity().getApplicationContext(), eventBuilder.getEventType(), eventBuilder.getEventName(), eventBuilder.getEventModule(), eventBuilder.getEventMode(), eventBuilder.getEventProperties());
        // The route string comes from the module and event name set just above, so it matches the
        // tracked click.
        String searchSource = EventTracker.buildRoute(false, eventBuilder.getEventModule(), eventBuilder.getEventName());
        // currentHot is null when the box shows "搜索", so the search page may receive no word.
        SearchNavigator.startSearch(view.getHostActivity(), "intent_search_from_normal_start", searchSource, currentHot);
    }

    public void openUrl(String url) {
        // ACTION_VIEW with the parsed URL; startActivity throws ActivityNotFoundException when no
        // app can handle it.
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public BaseFragment getChildFragment(int position) {
        //    重建后分页用的是恢复的页，不是 fragments 里新建的（没有加进界面），取分页实际的那一页
        ViewPager viewPager = view.getViewPager();
        // startUpdate, instantiateItem and finishUpdate together return the page already attached
        // at this position, creating and committing one only if it is absent. The cast requires
        // every page to be a BaseFragment.
        viewPager.getAdapter().startUpdate(viewPager);
        BaseFragment child = (BaseFragment) viewPager.getAdapter().instantiateItem(viewPager, position);
        viewPager.getAdapter().finishUpdate(viewPager);
        return child;
    }
}
