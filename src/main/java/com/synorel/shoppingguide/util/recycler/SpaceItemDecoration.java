/*
 * Item decoration that adds bottom spacing to every item, but only when the list type is 10018.
 */
package com.synorel.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表间距：竖直列表（类型 10018）每项下方留 space dp
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int type;
    private int space;

    public SpaceItemDecoration(Context context, int type, int space) {
        this.type = type;
        // Converts dp to px once at construction with rounding, e.g. 8 dp at density 3 gives 24
        // px.
        this.space = (int) (space * context.getResources().getDisplayMetrics().density + 0.5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Other types get no offset, because RecyclerView passes in outRect zeroed.
        if (type == 10018) {
            outRect.bottom = space;
        }
    }
}
