/*
 * Drives the collect page: init builds the list and click handlers, loadData checks login and
 * sends a signed collect/list request, and delete sends the checked ids to collect/delete. Both
 * requests go through request, which replaces goodsList on success, clears every check and updates
 * the total and invalid counts, or shows the error panel. goodsList is shared with the adapter, so
 * init must run before loadData or delete.
 */
package com.synorel.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_net.params.ParamSigner;
import com.synorel.shoppingguide.model.GoodsBean;
import com.synorel.shoppingguide.model.ResponseData;
import com.synorel.shoppingguide.network.ApiClient;
import com.synorel.shoppingguide.page.favorite.CollectView;
import com.synorel.shoppingguide.page.personal.login.UserLoginActivity;
import com.synorel.shoppingguide.ui.adapter.GoodsListAdapter;
import com.synorel.shoppingguide.util.common.LogUtil;
import com.synorel.shoppingguide.util.common.LoginChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 收藏页：未登录提示登录；已登录列出收藏，管理模式下可全选、选失效、删除
 */
public class CollectPresenterImpl implements CollectPresenter {
    private CollectView view;
    /**
     * The same list object is given to GoodsListAdapter, so it is cleared and refilled but never
     * reassigned.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();
    private GoodsListAdapter adapter;
    //    管理模式
    private boolean manageMode;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        RecyclerView recyclerView = view.getRecyclerGoodsList();
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        adapter = new GoodsListAdapter(goodsList);
        recyclerView.setAdapter(adapter);
        view.getLinearNotLogin().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
        view.getLinearCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles manage mode; the first tap enters it because manageMode starts false.
                setManageMode(!manageMode);
            }
        });
        view.getLinearAllBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle: if all is already checked, this clears every check; otherwise
                // it checks every item.
                select(view.getCheckboxCollectAll().isChecked() ? null : "all");
            }
        });
        view.getLinearInvalidBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works the same way for invalid items; choosing invalid also unchecks the all
                // box, because select sets both boxes.
                select(view.getCheckboxCollectInvalid().isChecked() ? null : "invalid");
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
    }

    @Override
    public void loadData(int type) {
        //    未登录：显示登录提示，不加载
        if (!LoginChecker.isLogin(view.getHostActivity())) {
            view.getLinearNotLogin().setVisibility(View.VISIBLE);
            // Ends a pull-to-refresh that may have triggered this call, so the spinner does not
            // stay on.
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        view.getLinearNotLogin().setVisibility(View.GONE);
        //    刷新（70001）不显示加载
        if (type != 70001) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "collect/list");
        params.put("token", LoginChecker.getToken(view.getHostActivity()));
        // Signing adds app_id, timestamp and sign to r and token before the GET request is sent.
        request(ApiClient.getApi(ApiClient.HOST).getCollectList(ParamSigner.signParams(params, view.getHostActivity())));
    }

    /**
     * 删除勾选的收藏；没有勾选就不发请求
     */
    private void delete() {
        StringBuilder ids = new StringBuilder();
        // Walks goodsList rather than the checked set, so ids are sent in list order and only for
        // items still listed; for example, checked {b, a} with list [a, b, c] gives "a,b".
        for (GoodsBean goods : goodsList) {
            if (adapter.getCheckedIds().contains(goods.getId())) {
                ids.append(ids.length() > 0 ? "," : "").append(goods.getId());
            }
        }
        if (ids.length() == 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "collect/delete");
        params.put("token", LoginChecker.getToken(view.getHostActivity()));
        params.put("ids", ids.toString());
        request(ApiClient.getApi(ApiClient.HOST).deleteCollect(ParamSigner.signParams(params, view.getHostActivity())));
    }

    /**
     * collect/list 与 collect/delete 都返回当前的收藏
     */
    private void request(Observable<ResponseData<List<GoodsBean>>> observable) {
        // Runs the fetch on the io scheduler and handles the result on the main thread, because
        // the callbacks change views.
        view.getDisposables().add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<GoodsBean>>>() {
                    @Override
                    public void accept(ResponseData<List<GoodsBean>> response) {
                        // A nonzero status or null data is handled the same way as a thrown error.
                        if (response.getStatus() == 0 && response.getData() != null) {
                            view.getLinearLoading().setVisibility(View.GONE);
                            view.getLinearErrorReload().setVisibility(View.GONE);
                            // Replacing the whole list is what removes deleted rows after a delete
                            // reply.
                            goodsList.clear();
                            goodsList.addAll(response.getData());
                            // Clears both boxes and every check, then refreshes the adapter, so
                            // checks from before the reload never carry over to the new items.
                            select(null);
                            view.getTvCollectAllNum().setText("" + goodsList.size());
                            view.getTvCollectInvalidNum().setText("" + invalidCount());
                            view.getSwipeToLoadLayout().setRefreshing(false);
                        } else {
                            showError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("CollectPresenterImpl-error-->" + throwable);
                        showError();
                    }
                }));
    }

    /**
     * Sums the invalid field, so values 1, 0, 1 give 2; the count equals the number of invalid
     * items only while each value is 0 or 1.
     */
    private int invalidCount() {
        int count = 0;
        for (GoodsBean goods : goodsList) {
            count += goods.getInvalid();
        }
        return count;
    }

    /**
     * 勾选：all 全部，invalid 失效的，null 全不选
     */
    private void select(String which) {
        // Both boxes are set from which, so at most one is checked and null unchecks both.
        view.getCheckboxCollectAll().setChecked("all".equals(which));
        view.getCheckboxCollectInvalid().setChecked("invalid".equals(which));
        // The checked ids are rebuilt on every call; for invalid, only items whose invalid equals
        // exactly 1 are added, so values 1, 0, 1 check the first and third items.
        adapter.getCheckedIds().clear();
        for (GoodsBean goods : goodsList) {
            if ("all".equals(which) || ("invalid".equals(which) && goods.getInvalid() == 1)) {
                adapter.getCheckedIds().add(goods.getId());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Updates the manage label, the select-all, select-invalid and delete bars, and the adapter
     * together, so all of them follow manageMode; leaving manage mode keeps the current checks.
     */
    private void setManageMode(boolean manage) {
        manageMode = manage;
        view.getTvCollectManage().setText(manage ? "完成" : "管理");
        int visibility = manage ? View.VISIBLE : View.GONE;
        view.getLinearAllBase().setVisibility(visibility);
        view.getLinearInvalidBase().setVisibility(visibility);
        view.getLinearCollectDelete().setVisibility(visibility);
        adapter.setManageMode(manage);
    }

    private void showError() {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
        // The reload listener is set again on each error; 70002 is not the refresh value 70001, so
        // the retry shows the loading panel.
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
        view.getSwipeToLoadLayout().setRefreshing(false);
    }
}
