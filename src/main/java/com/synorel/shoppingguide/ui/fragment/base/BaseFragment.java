/*
 * Base fragment that builds its view in a fixed order and turns visibility changes into onVisible
 * and onInvisible calls. onCreateView runs initPresenter, records visibility, lets initView set
 * rootView, binds ButterKnife, runs initViews and initData, marks the view created and fires
 * onVisible if the fragment is already visible. Hints that arrive before the view exists only
 * update the flag and are replayed by that final check. onVisible calls lazyLoad and then
 * onUserVisible on every transition, so subclasses that must load once need their own guard.
 */
package com.synorel.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Fragment 基类：可见时懒加载
 */
public abstract class BaseFragment extends Fragment {
    //    宿主 Activity（页面的静态成员也用它）
    protected static Activity activity;
    protected View rootView;
    protected boolean isPrepared;
    protected boolean isVisibleToUser;
    protected boolean isViewCreated;
    //    页面的请求，视图销毁时取消（回应会用到已解绑的视图）
    protected final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        // A hidden fragment counts as invisible even when the pager hint says visible.
        isVisibleToUser = getUserVisibleHint() && !isHidden();
        initView(inflater, container, savedInstanceState);
        // This must come after initView, which supplies rootView.
        ButterKnife.bind(this, rootView);
        initViews();
        initData();
        // Until this is set, setUserVisibleHint only records the flag, and the check below
        // dispatches it.
        isViewCreated = true;
        if (isVisibleToUser) {
            onVisible();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later hints then only update the flag and do not call back into a destroyed view.
        isViewCreated = false;
        // clear disposes the pending requests but leaves the container usable for the next view,
        // which dispose would not.
        disposables.clear();
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored even before the view exists so onCreateView can act on it.
        this.isVisibleToUser = isVisibleToUser;
        if (isViewCreated) {
            if (isVisibleToUser) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    protected void initPresenter() {
    }

    /**
     * 加载根布局 rootView
     */
    protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
        lazyLoad();
        onUserVisible();
    }

    protected void onUserVisible() {
    }

    protected void onInvisible() {
    }

    public void handleNewIntent(Intent intent) {
    }
}
