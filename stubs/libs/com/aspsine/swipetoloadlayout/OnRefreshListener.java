package com.aspsine.swipetoloadlayout;

/**
 * 替身：下拉刷新库 SwipeToLoadLayout 的刷新回调（原库不可得，只留应用调用的成员）。
 */
public interface OnRefreshListener {
    void onRefresh();
}
