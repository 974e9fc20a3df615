/*
 * Vertical tab item made of one centered title that fills the view. Its checked state only changes
 * the title color: color_theme when checked and color_title otherwise.
 */
package com.synorel.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app469506.R;

/**
 * 竖向标签：一个标题，选中时换颜色
 */
public class TabView extends VerticalTabItemView {
    private TextView tvTitle;
    private boolean checked;

    public TabView(Context context, String title) {
        super(context);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setText(title);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts unchecked so the title has a color before the layout picks a tab.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        tvTitle.setTextColor(getResources().getColor(checked ? R.color.color_theme : R.color.color_title));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the color follows the new state.
        setChecked(!checked);
    }
}
