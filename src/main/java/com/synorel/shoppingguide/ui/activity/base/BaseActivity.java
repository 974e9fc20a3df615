/*
 * Base activity that fixes the start-up order for subclasses. It keeps the launch Intent, lets
 * initPageTag set pageTag, inflates getLayoutId, binds ButterKnife views, and then calls
 * initPresenter, initView and initData in that order. On every resume it reports the class simple
 * name plus pageTag to PageTracker.
 */
package com.synorel.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.synorel.shoppingguide.util.track.PageTracker;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    //    启动 Intent
    protected Intent intent;
    //    页面统计标记
    protected String pageTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        // This runs before anything else a subclass does, so the tag is ready when onResume
        // reports the page.
        initPageTag();
        setContentView(getLayoutId());
        // Binding must come after setContentView because fields are looked up in the inflated
        // layout; the init steps below can then use them.
        ButterKnife.bind(this);
        initPresenter();
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.trackPage(this, getClass().getSimpleName() + pageTag);
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initPresenter();

    protected abstract void initData();

    protected void initPageTag() {
    }
}
