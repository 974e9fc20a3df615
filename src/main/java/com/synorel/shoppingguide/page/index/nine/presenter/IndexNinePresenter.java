/*
 * Fills the nine-yuan page from the "nine/index" response. It builds a horizontal collection bar
 * whose items open NineGatherGoodsListActivity, and a tab pager with one GoodsListFragment per
 * category, each passed "9.9". Type 70001 marks a pull-to-refresh load that skips the loading
 * panel, and 70002 comes from the reload button. The first successful load creates the pager
 * adapter; later loads swap the categories field and notify the same adapter. jumpToPage selects a
 * category by id. A jump requested before the categories arrive stays in pendingJumpId until
 * showCategories applies it.
 */
package com.synorel.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dtk.lib_net.params.ParamSigner;
import com.synorel.shoppingguide.model.NavBean;
import com.synorel.shoppingguide.model.ResponseData;
import com.synorel.shoppingguide.network.ApiClient;
import com.synorel.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.synorel.shoppingguide.page.index.nine.IndexNineView;
import com.synorel.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.synorel.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.synorel.shoppingguide.ui.fragment.GoodsListFragment;
import com.synorel.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 九块九页：顶部合集导航、分类标签与每个分类 9.9 元以内的商品
 */
public class IndexNinePresenter {
    private IndexNineView view;
    //    分类，加载完成前为空
    private List<CategoryLevel1> categories = new ArrayList<>();
    //    待跳转的分类 id
    private String pendingJumpId;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    public void refresh() {
        // The index reload and the current page's reload below run independently; neither waits
        // for the other.
        loadData(70001);
        //    下拉刷新也重新加载当前分类的商品
        ViewPager viewPager = view.getViewPager();
        // There is no adapter before the first successful load, and the count is 0 when the
        // categories are empty.
        if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
            viewPager.getAdapter().startUpdate(viewPager);
            // Returns the page already attached at the current position, or creates one. The cast
            // holds because getItem only creates GoodsListFragment instances.
            Fragment shown = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
            viewPager.getAdapter().finishUpdate(viewPager);
            ((GoodsListFragment) shown).handleNewIntent(null);
        }
    }

    public void loadData(int type) {
        //    刷新（70001）不显示加载
        if (type != 70001) {
            // Any type other than 70001, such as the reload button's 70002, shows the loading
            // panel.
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "nine/index");
        view.getDisposables().add(ApiClient.getApi(ApiClient.HOST)
                .getNineIndex(ParamSigner.signParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<NineIndexBean>>() {
                    @Override
                    public void accept(ResponseData<NineIndexBean> response) {
                        if (response.getStatus() == 0 && response.getData() != null) {
                            view.getLoadingLayout().setVisibility(View.GONE);
                            view.getErrorReloadLayout().setVisibility(View.GONE);
                            showNavigation(response.getData().getNav());
                            showCategories(response.getData().getCates());
                            // The refresh indicator is stopped here on success and in showError on
                            // failure, so a pull always ends.
                            view.getSwipeToLoadLayout().setRefreshing(false);
                        } else {
                            showError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("IndexNinePresenter-error-->" + throwable);
                        showError();
                    }
                }));
    }

    /**
     * 选中 id 对应的分类；还没加载完时记下，加载完再选
     */
    public void jumpToPage(String id) {
        // The id is stored first and cleared only when a category matches. For example, with ids
        // [a, b, c], jumpToPage("b") selects page 1 and clears it. An id that is not present stays
        // pending for the next showCategories.
        pendingJumpId = id;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId().equals(id)) {
                view.getViewPager().setCurrentItem(i);
                pendingJumpId = null;
            }
        }
    }

    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
        // Stops a pull-to-refresh that ended in failure.
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    /**
     * 顶部导航：一个合集一项，点击打开合集商品列表
     */
    private void showNavigation(final List<NavBean> navList) {
        RecyclerView recyclerView = view.getNavigationRecyclerView();
        // A horizontal, non-reversed row of collection entries.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView textView = new TextView(parent.getContext());
                textView.setGravity(Gravity.CENTER);
                // setPadding takes pixels, so the spacing changes with screen density.
                textView.setPadding(40, 30, 40, 30);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // TextView.
                return new RecyclerView.ViewHolder(textView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final NavBean nav = navList.get(position);
                ((TextView) holder.itemView).setText(nav.getTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class);
                        // NineGatherGoodsPresenter reads "intent_tag" back as the "id" parameter
                        // of its request.
                        intent.putExtra("intent_title", nav.getTitle());
                        intent.putExtra("intent_tag", nav.getId());
                        view.getHostActivity().startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return navList.size();
            }
        });
    }

    /**
     * 标签与分页：一个分类一页，只列 9.9 元以内的商品
     */
    private void showCategories(List<CategoryLevel1> cates) {
        // The adapter's methods read this field on each call, so swapping the list is enough for
        // them to see the new categories.
        categories = cates;
        //    刷新时沿用已有的分页，保持当前分类
        if (view.getViewPager().getAdapter() == null) {
            view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragmentHost()) {
                @Override
                public Fragment getItem(int position) {
                    // FragmentPagerAdapter keeps pages by position, so getItem runs only for
                    // positions it has not created yet; an existing position keeps its page.
                    return GoodsListFragment.newInstance(categories.get(position).getId(), "9.9");
                }

                @Override
                public int getCount() {
                    return categories.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return categories.get(position).getName();
                }
            });
        } else {
            // With the default getItemPosition, existing pages stay in place while the count and
            // titles update from the new list.
            view.getViewPager().getAdapter().notifyDataSetChanged();
        }
        // The tabs are rebound on every load, including a refresh.
        view.getTabLayout().setViewPager(view.getViewPager());
        // Applies a jump that arrived before any categories were loaded.
        if (pendingJumpId != null) {
            jumpToPage(pendingJumpId);
        }
    }
}
