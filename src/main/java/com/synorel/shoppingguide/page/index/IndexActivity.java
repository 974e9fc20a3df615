/*
 * Hosts five page fragments in one container and switches between them with the bottom tabs by
 * showing and hiding them, so each page keeps its state. initView creates the fragments or
 * recovers them by tag and shows the saved page, which onSaveInstanceState stores as currentPage.
 * onKeyDown and onNewIntent forward to the page on screen. TAB_IDS and pages share indices, so
 * both arrays must keep the same order and length.
 */
package com.synorel.shoppingguide.page.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app469506.R;
import com.synorel.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.synorel.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.synorel.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.synorel.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.synorel.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.synorel.shoppingguide.ui.activity.base.BaseActivity;
import com.synorel.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * 主界面：首页、超级分类、9.9包邮、限时秒杀、收藏五个页面，底部标签切换
 */
public class IndexActivity extends BaseActivity {
    //    底部标签，与页面一一对应
    private static final int[] TAB_IDS = {R.id.tv_index_tab_home, R.id.tv_index_tab_category, R.id.tv_index_tab_nine,
            R.id.tv_index_tab_ddq, R.id.tv_index_tab_collect};

    /**
     * Indexed like TAB_IDS; after recreation, its entries are the restored fragments.
     */
    private BaseFragment[] pages;
    //    当前显示的页面
    private int currentPage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Fresh instances are built even on recreation, but on that path the loop below overwrites
        // them with the restored ones.
        pages = new BaseFragment[]{IndexHomeNewFragment.newInstance("home"), IndexCategoryPro2Fg.newInstance(),
                IndexNineNewFragment.newInstance("nine"), IndexDdqNewFragment.newInstance("ddq"),
                IndexCollectFragment.newInstance("collect")};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            //    重建时沿用恢复的页面，不再添加
            if (savedInstanceState != null) {
                // The tags page0 to page4 tie each slot to its fragment across recreation;
                // findFragmentByTag returns null when no fragment has that tag.
                pages[i] = (BaseFragment) getSupportFragmentManager().findFragmentByTag("page" + i);
            } else {
                transaction.add(R.id.frame_index_content, pages[i], "page" + i);
            }
            findViewById(TAB_IDS[i]).setOnClickListener(this);
        }
        // A fresh start shows page 0; otherwise the saved index is used, so for example 3 brings
        // back the flash-sale page.
        showPage(transaction, savedInstanceState == null ? 0 : savedInstanceState.getInt("current_page"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_page", currentPage);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    /**
     * 显示一个页面，隐藏其余
     */
    private void showPage(FragmentTransaction transaction, int index) {
        // Every page except index is hidden and only the matching tab is marked selected, so
        // visibility and tab selection change together in one commit.
        for (int i = 0; i < pages.length; i++) {
            if (i == index) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        transaction.commit();
        // Stored after the commit so that key and intent routing follow the page on screen.
        currentPage = index;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showPage(getSupportFragmentManager().beginTransaction(), i);
            }
        }
    }

    /**
     * 当前页面处理了按键就不再往下传
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The collect page at index 4 has no case, so its keys always fall through to the default
        // handling.
        switch (currentPage) {
            case 0:
                handled = IndexHomeNewFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                handled = IndexCategoryPro2Fg.shouldIgnoreKey(keyCode, event);
                break;
            case 2:
                handled = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case 3:
                handled = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
        }
        return handled || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the page on screen receives the new intent.
        pages[currentPage].handleNewIntent(intent);
    }
}
