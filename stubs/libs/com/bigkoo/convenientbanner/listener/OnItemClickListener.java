package com.bigkoo.convenientbanner.listener;

/**
 * 替身：轮播库 ConvenientBanner 的条目点击回调（原库不可得，只留应用调用的成员）。
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
