/*
 * Fetches the timed-sale round list and turns it into a pager with one page per round, opened on a
 * round whose status is "抢购中". loadData shows the loading panel and requests "ddq/rounds" on an IO
 * thread. The result is handled on the main thread: success hides the panels and calls showRounds,
 * and anything else calls showError. showError shows a reload panel whose button calls loadData
 * again. showRounds installs an adapter only when the pager has none, so only the first successful
 * result builds the pages and binds the indicator.
 */
package com.synorel.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dtk.lib_net.params.ParamSigner;
import com.synorel.shoppingguide.model.ResponseData;
import com.synorel.shoppingguide.model.RushBuyRoundBean;
import com.synorel.shoppingguide.network.ApiClient;
import com.synorel.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.synorel.shoppingguide.page.index.ddq.IndexDdqNewView;
import com.synorel.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 限时秒杀：场次分页与场次指示器，打开时停在“抢购中”的场次
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private IndexDdqNewView view;

    public IndexDdqPresenterImpl(IndexDdqNewView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The loading panel is hidden in the success branch or in showError, so it stays up until
        // the request ends.
        view.getLinearLoading().setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "ddq/rounds");
        // The subscription goes into the view's CompositeDisposable, so disposing that container
        // also cancels this request.
        view.getDisposables().add(ApiClient.getApi(ApiClient.HOST)
                .getDdqRounds(ParamSigner.signParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<RushBuyRoundBean>>>() {
                    @Override
                    public void accept(ResponseData<List<RushBuyRoundBean>> response) {
                        // Success needs both status 0 and non-null data; a non-zero status goes to
                        // the error panel even when data is present.
                        if (response.getStatus() == 0 && response.getData() != null) {
                            view.getLinearLoading().setVisibility(View.GONE);
                            view.getLinearErrorReload().setVisibility(View.GONE);
                            showRounds(response.getData());
                        } else {
                            showError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("IndexDdqPresenterImpl-error-->" + throwable);
                        showError();
                    }
                }));
    }

    private void showError() {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
        // setOnClickListener replaces the previous listener, so repeated failures still leave a
        // single reload action.
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * 一个场次一页，标签为时间与状态
     */
    private void showRounds(final List<RushBuyRoundBean> rounds) {
        //    重建后可见时场次会请求两次，后到的不再换分页（换掉会销毁还在等商品的场次页）
        if (view.getViewpager().getAdapter() != null) {
            return;
        }
        view.getViewpager().setAdapter(new FragmentPagerAdapter(view.getSupportFragManager()) {
            @Override
            public Fragment getItem(int position) {
                // A fresh page is made only when FragmentPagerAdapter has no page yet for this
                // position; the round and its index are passed in.
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The two-line tab label is the round's display time, a newline, then its status
                // text.
                return rounds.get(position).getRound_show() + "\n" + rounds.get(position).getStatus();
            }
        });
        //    场次不多，全部保留，切走的场次不销毁
        view.getViewpager().setOffscreenPageLimit(rounds.size());
        // The loop has no break, so if several rounds are "抢购中" the last one is selected; if none
        // are, the pager stays on page 0. Passing false jumps without the scroll animation.
        for (int i = 0; i < rounds.size(); i++) {
            if ("抢购中".equals(rounds.get(i).getStatus())) {
                view.getViewpager().setCurrentItem(i, false);
            }
        }
        // The indicator is bound after the adapter and the start page are set, and only on the
        // call that installed the adapter.
        view.getRecIndicator().setViewPager(view.getViewpager());
    }
}
