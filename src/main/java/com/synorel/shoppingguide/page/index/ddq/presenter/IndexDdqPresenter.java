/*
 * Contract for starting the load of the timed-sale rounds.
 */
package com.synorel.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {
    void loadData();
}
