/*
 * Presenter for one flash-sale round's list, which sets up the list, loads its goods and reacts to
 * scroll position.
 */
package com.synorel.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewListPresenter {
    void initListView();

    void loadData(int type);

    void updatePosition(int position);
}
