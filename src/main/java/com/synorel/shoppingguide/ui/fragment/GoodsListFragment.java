/*
 * Fragment showing a vertical goods list filtered by the cid and max_price passed to newInstance.
 * Each time it becomes visible, lazyLoad hooks the floating button of the parent page,
 * IndexNineNewFragment or IndexHomeNewFragment, and requests the list if no adapter is set yet;
 * handleNewIntent reloads every time. The request is signed with ParamSigner and runs on the io
 * scheduler. On the main thread, a status of 0 with non-null data installs a new GoodsListAdapter,
 * and errors are only logged.
 */
package com.synorel.shoppingguide.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dtk.lib_net.params.ParamSigner;
import com.synorel.shoppingguide.model.GoodsBean;
import com.synorel.shoppingguide.model.ResponseData;
import com.synorel.shoppingguide.network.ApiClient;
import com.synorel.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.synorel.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.synorel.shoppingguide.ui.adapter.GoodsListAdapter;
import com.synorel.shoppingguide.ui.fragment.base.BaseFragment;
import com.synorel.shoppingguide.util.common.LogUtil;
import com.synorel.shoppingguide.util.recycler.FloatBtnUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品列表页（分类 cid、最高价 max_price），可见时加载
 */
public class GoodsListFragment extends BaseFragment {
    private RecyclerView recyclerView;

    /**
     * The filters travel in the arguments Bundle, so the framework restores them with the fragment
     * after recreation.
     */
    public static GoodsListFragment newInstance(String cid, String maxPrice) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        args.putString("max_price", maxPrice);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // BaseFragment binds ButterKnife to rootView and returns it from onCreateView, so it must
        // be set here.
        rootView = recyclerView;
    }

    @Override
    protected void lazyLoad() {
        //    可见的列表带动所在页面的浮动按钮
        if (getParentFragment() instanceof IndexNineNewFragment) {
            // The nine page's counter is hidden because its binding passes null for both counter
            // views.
            IndexNineNewFragment.getFloatBtnNumLayout().setVisibility(View.GONE);
            FloatBtnUtil.bind(recyclerView, IndexNineNewFragment.getFloatBtnLayout(), null, null,
                    IndexNineNewFragment.getFloatBtnToTopLayout());
        }
        if (getParentFragment() instanceof IndexHomeNewFragment) {
            FloatBtnUtil.bind(recyclerView, IndexHomeNewFragment.getFloatBtn(), IndexHomeNewFragment.getFloatNumCurrent(),
                    IndexHomeNewFragment.getFloatNumTotal(), IndexHomeNewFragment.getFloatBtnToTop());
        }
        // An adapter is set only on success, so after a failed or rejected response it stays null
        // and the next visible moment tries again.
        if (recyclerView.getAdapter() == null) {
            loadData();
        }
    }

    @Override
    public void handleNewIntent(Intent intent) {
        // Reloads even when an adapter exists; a successful response swaps in a new adapter and
        // the list starts from the top.
        loadData();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // The route key and both filters are signed together by ParamSigner before the call.
        params.put("r", "goods/list");
        params.put("cid", getArguments().getString("cid"));
        params.put("max_price", getArguments().getString("max_price"));
        ApiClient.getApi(ApiClient.HOST)
                .getGoodsList(ParamSigner.signParams(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<GoodsBean>>>() {
                    @Override
                    public void accept(ResponseData<List<GoodsBean>> response) {
                        // Any status other than 0, or null data, is dropped without a log line and
                        // leaves the current list untouched.
                        if (response.getStatus() == 0 && response.getData() != null) {
                            recyclerView.setAdapter(new GoodsListAdapter(response.getData()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network and parsing failures end up here and only produce an error log.
                        LogUtil.error("GoodsListFragment-error-->" + throwable);
                    }
                });
    }
}
