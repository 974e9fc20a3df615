/*
 * Drags are judged on the first child, whereas the library finds its content by the swipe_target
 * id. setRefreshing here only stores the flag, whereas the library also scrolls its header into or
 * out of view.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 替身：下拉刷新库 SwipeToLoadLayout 的小型可用替代品（原库不可得）。
 * 内容（第一个子 View）已在顶部时向下拖动超过阈值并松手，且允许刷新，就进入刷新并回调 onRefresh()。
 * 区域内的每个触摸事件都先交给 setOnTouchListener 设的监听，刷新关闭时也一样。
 */
public class SwipeToLoadLayout extends FrameLayout {
    private OnRefreshListener onRefreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;
    private boolean dragging;
    private OnTouchListener touchListener;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(this, event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && refreshEnabled && !refreshing
                && event.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && !getChildAt(0).canScrollVertically(-1)) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && dragging) {
            dragging = false;
            if (refreshEnabled && event.getY() - downY > getResources().getDisplayMetrics().density * 60) {
                refreshing = true;
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            }
        }
        return true;
    }
}
