/*
 * Presenter contract with a setup call and a data load selected by an integer type.
 */
package com.synorel.shoppingguide.page.index.nine.presenter;

public interface NineGatherPresenter {
    void init();

    void loadData(int type);
}
