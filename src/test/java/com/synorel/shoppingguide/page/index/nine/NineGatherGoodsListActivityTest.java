/*
 * Robolectric tests of NineGatherGoodsListActivity, started with the extras the nine fragment
 * sends (a title and a gather tag) against the server controlled by ServerTest. They check the
 * goods listed for a tag, the title bar, and the loading and error views on pull-down and on
 * reload. They also check the back button and the floating button that shows how far the list has
 * been scrolled and returns it to the top.
 */
package com.synorel.shoppingguide.page.index.nine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app469506.R;
import com.synorel.shoppingguide.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NineGatherGoodsListActivityTest extends ServerTest {

    private NineGatherGoodsListActivity start(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGatherGoodsListActivity.class);
        intent.putExtra("intent_title", "9.9包邮精选");
        intent.putExtra("intent_tag", tag);
        // setup() runs the activity through create, start and resume so that its views exist;
        // idle() follows so that callers read the list after the first load.
        NineGatherGoodsListActivity activity = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void showsTheGatherGoodsAndRefreshesAndGoesBack() {
        NineGatherGoodsListActivity activity = start("2");
        assertEquals("9.9包邮精选", text(activity.findViewById(R.id.ll_title_bar), R.id.tv_goods_list_title));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        // Tag "2" gathers three goods, and each price is shown with a ¥ prefix.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("收纳箱三件套", text(list.getChildAt(0), R.id.tv_goods_title));
        assertEquals("¥29.9", text(list.getChildAt(0), R.id.tv_goods_price));
        assertEquals("快充数据线", text(list.getChildAt(2), R.id.tv_goods_title));
        assertEquals(View.GONE, activity.findViewById(R.id.linear_loading).getVisibility());

        // 下拉刷新（70001）不显示加载，服务器停了就显示错误页
        serverDown();
        pullDown(activity.findViewById(R.id.swipeToLoadLayout));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_net_error_reload).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_loading).getVisibility());

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorViewReloadsWhenTheServerIsBack() {
        serverDown();
        NineGatherGoodsListActivity activity = start("1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_net_error_reload).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_loading).getVisibility());

        serverBack();
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.linear_net_error_reload).getVisibility());
        // Tag "1" gathers seven goods, the same total that the float button shows in the test
        // below.
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }

    @Test
    public void floatButtonShowsPositionAndScrollsToTop() {
        NineGatherGoodsListActivity activity = start("1");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        View floatBtn = activity.findViewById(R.id.relative_float_btn);
        // The button stays hidden while the list is at its top.
        assertEquals(View.GONE, floatBtn.getVisibility());

        list.scrollBy(0, 300);
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(manager.findFirstVisibleItemPosition() > 0);
        assertEquals(View.VISIBLE, floatBtn.getVisibility());
        // The current count is the 1-based position of the last visible row. If rows 0 to 4 are
        // visible after the 300-pixel scroll, it reads "5".
        assertEquals("" + (manager.findLastVisibleItemPosition() + 1), text(floatBtn, R.id.tv_float_btn_num_current));
        assertEquals("7", text(floatBtn, R.id.tv_float_btn_num_total));

        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        idle();
        // The to-top button brings row 0 back into view and hides the button again.
        assertEquals(0, manager.findFirstVisibleItemPosition());
        assertEquals(View.GONE, floatBtn.getVisibility());
    }
}
