/*
 * Loads and shows the goods of one flash-sale round. initListView creates the adapter over
 * goodsList and binds the back-to-top button, loadData sends a signed ddq/goods request for the
 * view's round and replaces goodsList on success, and updatePosition toggles and rebinds the
 * floating button. initListView must run before loadData, because the success handler notifies the
 * adapter. Failures show the error panel with a reload button.
 */
package com.synorel.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.dtk.lib_net.params.ParamSigner;
import com.synorel.shoppingguide.model.GoodsBean;
import com.synorel.shoppingguide.model.ResponseData;
import com.synorel.shoppingguide.network.ApiClient;
import com.synorel.shoppingguide.page.index.ddq.IndexDdqNewListView;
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
 * 限时秒杀一个场次的商品列表
 */
public class IndexDdqNewListPresenterImpl implements IndexDdqNewListPresenter {
    private IndexDdqNewListView view;
    /**
     * Shared with the adapter, so it is cleared and refilled in place.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();
    private GoodsListAdapter adapter;

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    @Override
    public void initListView() {
        adapter = new GoodsListAdapter(goodsList);
        view.getRecyclerGoodsList().setAdapter(adapter);
        //    没有条数文字，只留回到顶部
        view.getLinearFloatBtnNum().setVisibility(View.GONE);
        FloatBtnUtil.bind(view.getRecyclerGoodsList(), view.getRelativeFloatBtn(), null, null,
                view.getLinearFloatBtnToTop());
    }

    @Override
    public void loadData(int type) {
        //    刷新（70001）不显示加载
        if (type != 70001) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "ddq/goods");
        // The round value comes from this list's own round, so each list requests only its own
        // goods.
        params.put("round", view.getRoundBean().getRound_show());
        // Fetches on the io scheduler and handles the result on the main thread, because the
        // callbacks change views; the subscription is kept in the view's disposables.
        view.getDisposables().add(ApiClient.getApi(ApiClient.HOST)
                .getDdqGoods(ParamSigner.signParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<GoodsBean>>>() {
                    @Override
                    public void accept(ResponseData<List<GoodsBean>> response) {
                        // A nonzero status or null data is handled like a thrown error.
                        if (response.getStatus() == 0 && response.getData() != null) {
                            view.getLinearLoading().setVisibility(View.GONE);
                            view.getLinearErrorReload().setVisibility(View.GONE);
                            goodsList.clear();
                            goodsList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // An empty round shows the empty layout and a non-empty one hides it,
                            // so the layout does not linger after a reload.
                            view.getEmptyBaseLayout().setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
                            view.getSwipeToLoadLayout().setRefreshing(false);
                        } else {
                            showError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("IndexDdqNewListPresenterImpl-error-->" + throwable);
                        showError();
                    }
                }));
    }

    /**
     * 滑过第二个商品时显示浮动按钮；切回本场次时浮动按钮重新指向本列表
     */
    @Override
    public void updatePosition(int position) {
        // position is compared with 1, so positions 0 and 1 hide the button and 2 or more show it.
        view.getRelativeFloatBtn().setVisibility(position > 1 ? View.VISIBLE : View.GONE);
        FloatBtnUtil.bind(view.getRecyclerGoodsList(), view.getRelativeFloatBtn(), null, null,
                view.getLinearFloatBtnToTop());
    }

    private void showError() {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
        // The reload listener is replaced on each error; 70002 is not the refresh value 70001, so
        // the retry shows the loading panel.
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
        // Ends any pull-to-refresh in progress.
        view.getSwipeToLoadLayout().setRefreshing(false);
    }
}
