/*
 * For pages switched by show and hide rather than by a pager, this maps onHiddenChanged to the
 * same onVisible and onInvisible callbacks that BaseFragment drives, and only once the view
 * exists.
 */
package com.synorel.shoppingguide.ui.fragment.base;

/**
 * 主界面的页面：以显示/隐藏切换，隐藏状态即可见状态
 */
public abstract class BaseChildFragment extends BaseFragment {

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisibleToUser = !hidden;
        if (isViewCreated) {
            if (hidden) {
                onInvisible();
            } else {
                onVisible();
            }
        }
    }
}
