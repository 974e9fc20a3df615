/*
 * Shows the goods of one nine-yuan collection in a vertical list. init must run before loadData,
 * because it creates the adapter over goodsList and binds the float buttons to the list. loadData
 * takes the collection id from the host intent's "intent_tag" extra and requests "nine/gather". On
 * success it replaces goodsList's contents in place and notifies the adapter. A failure or
 * non-zero status shows the reload panel, whose button reloads with type 70002; type 70001 skips
 * the loading panel.
 */
package com.synorel.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_net.params.ParamSigner;
import com.synorel.shoppingguide.model.GoodsBean;
import com.synorel.shoppingguide.model.ResponseData;
import com.synorel.shoppingguide.network.ApiClient;
import com.synorel.shoppingguide.page.index.nine.NineGatherGoodsView;
import com.synorel.shoppingguide.ui.adapter.GoodsListAdapter;
import com.synorel.shoppingguide.util.common.LogUtil;
import com.synorel.shoppingguide.util.recycler.FloatBtnUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 九块九合集商品列表
 */
public class NineGatherGoodsPresenter implements NineGatherPresenter {
    private NineGatherGoodsView view;
    /**
     * The adapter holds this same list instance, so loads change its contents instead of assigning
     * a new list.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();
    private GoodsListAdapter adapter;

    public NineGatherGoodsPresenter(NineGatherGoodsView view) {
        this.view = view;
    }

    @Override
    public void init() {
        RecyclerView recyclerView = view.getGoodsRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        adapter = new GoodsListAdapter(goodsList);
        recyclerView.setAdapter(adapter);
        // Binds the float count texts and the to-top button to this list's scrolling.
        FloatBtnUtil.bind(recyclerView, view.getFloatBtnLayout(), view.getFloatBtnNumCurrentText(),
                view.getFloatBtnNumTotalText(), view.getFloatBtnToTopLayout());
    }

    @Override
    public void loadData(int type) {
        //    刷新（70001）不显示加载
        if (type != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "nine/gather");
        // The id comes from the intent that NineGatherGoodsListActivity was started with.
        params.put("id", view.getHostActivity().getIntent().getStringExtra("intent_tag"));
        ApiClient.getApi(ApiClient.HOST)
                .getNineGatherGoods(ParamSigner.signParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<GoodsBean>>>() {
                    @Override
                    public void accept(ResponseData<List<GoodsBean>> response) {
                        if (response.getStatus() == 0 && response.getData() != null) {
                            view.getLoadingLayout().setVisibility(View.GONE);
                            view.getErrorReloadLayout().setVisibility(View.GONE);
                            // clear then addAll replaces the whole list. An empty response gives
                            // an empty list without showing the error panel.
                            goodsList.clear();
                            goodsList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            view.getSwipeToLoadLayout().setRefreshing(false);
                        } else {
                            showError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("NineGatherGoodsPresenter-error-->" + throwable);
                        showError();
                    }
                });
    }

    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // Each failure replaces the listener, so the button always holds one reload action.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
        // Stops a pull-to-refresh that ended in failure.
        view.getSwipeToLoadLayout().setRefreshing(false);
    }
}
