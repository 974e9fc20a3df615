/*
 * Ties a RecyclerView to a floating button. Scrolling shows the button once the first item has
 * left the screen and updates an optional current/total counter, and tapping toTop jumps back to
 * the start.
 */
package com.synorel.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 商品列表的浮动按钮：滑过第一个商品后显示，显示当前/总数，点击回到顶部
 */
public class FloatBtnUtil {

    /**
     * numCurrent and numTotal must be both null or both set, since only numCurrent is checked
     * before both are written.
     */
    public static void bind(final RecyclerView recyclerView, final RelativeLayout floatBtn, final TextView numCurrent,
                            final TextView numTotal, LinearLayout toTop) {
        // setOnScrollListener replaces the earlier listener, so repeated binds on one list do not
        // pile up.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Requires a LinearLayoutManager; any other manager makes this cast throw.
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                // Shown once position 0 is off the top (first visible 1 or more); hidden at the
                // top and when nothing is visible (-1).
                floatBtn.setVisibility(manager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                if (numCurrent != null) {
                    // Shows a 1-based index of the last visible item, e.g. items 0–4 on screen
                    // shows 5.
                    numCurrent.setText("" + (manager.findLastVisibleItemPosition() + 1));
                    numTotal.setText("" + view.getAdapter().getItemCount());
                }
            }
        });
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps with no animation; the next scroll callback then hides the button.
                recyclerView.scrollToPosition(0);
            }
        });
    }
}
