/*
 * init sets up the list and the click handlers, and it must run before loadData because it creates
 * the adapter.
 */
package com.synorel.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {
    void init();

    void loadData(int type);
}
