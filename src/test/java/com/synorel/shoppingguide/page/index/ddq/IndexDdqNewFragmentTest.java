/*
 * Tests for the timed-rounds page. ROUNDS and GOODS hold the rounds and goods the tests expect
 * from the server, and currentRound() works out from the wall clock which round should be running.
 * Round pages are child fragments found by the tag a FragmentPagerAdapter gives them. The static
 * appBarLayout and scrollOffset are read and set directly to check how pull-down interacts with
 * the collapsing app bar.
 */
package com.synorel.shoppingguide.page.index.ddq;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app469506.R;
import com.synorel.shoppingguide.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest extends ServerTest {
    /**
     * Start times in ascending order. currentRound() keeps the last one that has started, so the
     * order matters.
     */
    private static final String[] ROUNDS = {"00:00", "10:00", "15:00", "20:00"};
    //    catalog.json 中各场次的商品
    private static final String[] GOODS = {"纯棉短袖T恤¥9.9;辣条大礼包¥9.9;硅胶锅铲¥7.9;",
            "雪纺连衣裙¥59.0;坚果礼盒¥39.9;卡通手机壳¥9.8;", "柠檬茶6瓶¥8.5;收纳箱三件套¥29.9;蓝牙耳机¥99.0;", ""};

    /**
     * 与服务器一样按时钟算：已开始的最晚一场“抢购中”
     */
    private static int currentRound() {
        int current = 0;
        for (int i = 0; i < ROUNDS.length; i++) {
            // Zero-padded times compare correctly as strings. At 12:30:05, "10:00" is not after
            // "12:30:05" but "15:00" is, so the result is 1. "00:00" always qualifies, so the
            // result is at least 0.
            if (ROUNDS[i].compareTo(LocalTime.now().toString()) <= 0) {
                current = i;
            }
        }
        return current;
    }

    private static View roundPage(IndexDdqNewFragment page, int index) {
        // "android:switcher:" plus the pager id plus the position is the tag FragmentPagerAdapter
        // gives each page's fragment.
        return page.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index).getView();
    }

    private static String goodsTitles(View roundPage) {
        RecyclerView list = (RecyclerView) roundPage.findViewById(R.id.swipe_target);
        StringBuilder titles = new StringBuilder();
        // Only rows attached to the RecyclerView are read, each written as its title, then its
        // price, then ';'.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(text(list.getChildAt(i), R.id.tv_goods_title)).append(text(list.getChildAt(i), R.id.tv_goods_price)).append(';');
        }
        return titles.toString();
    }

    private static IndexDdqNewFragment open() {
        IndexDdqNewFragment page = IndexDdqNewFragment.newInstance("ddq");
        host(page);
        idle();
        return page;
    }

    @Test
    public void indicatorShowsServerStatusesOpensOnRunningRoundAndSwitchesRounds() {
        IndexDdqNewFragment page = open();
        RecyclerView indicator = page.getRecIndicator();
        int current = currentRound();
        assertEquals(4, indicator.getChildCount());
        for (int i = 0; i < ROUNDS.length; i++) {
            // With current 1, round 0 reads "已开抢", round 1 reads "抢购中", and rounds 2 and 3 read
            // "即将开始".
            String status = i < current ? "已开抢" : i == current ? "抢购中" : "即将开始";
            assertEquals(ROUNDS[i] + "\n" + status, ((TextView) indicator.getChildAt(i)).getText().toString());
            assertEquals(i == current, indicator.getChildAt(i).isSelected());
        }
        assertEquals(current, page.getViewpager().getCurrentItem());
        assertEquals(GOODS[current], goodsTitles(roundPage(page, current)));

        // Picks a round other than the running one that has goods: 2, or 1 when 2 is running. It
        // is never 3, whose list is empty.
        int other = current == 2 ? 1 : 2;
        indicator.getChildAt(other).performClick();
        idle();
        assertEquals(other, page.getViewpager().getCurrentItem());
        assertEquals(true, indicator.getChildAt(other).isSelected());
        assertEquals(false, indicator.getChildAt(current).isSelected());
        assertEquals(GOODS[other], goodsTitles(roundPage(page, other)));
    }

    @Test
    public void roundWithoutGoodsShowsEmptyView() {
        IndexDdqNewFragment page = open();
        // Round 3 is the one with no goods, so its page should show the empty view once loading
        // ends.
        page.getRecIndicator().getChildAt(3).performClick();
        idle();
        View round = roundPage(page, 3);
        assertEquals(View.VISIBLE, round.findViewById(R.id.relative_empty_base).getVisibility());
        assertEquals("", goodsTitles(round));
        assertEquals(View.GONE, round.findViewById(R.id.linear_loading).getVisibility());
    }

    @Test
    public void errorViewsOfPageAndRoundReload() {
        // Both the page's own error view and the round page's error view are checked. This one
        // appears when the round list itself cannot load.
        serverDown();
        IndexDdqNewFragment page = open();
        View root = page.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_net_error_reload).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.linear_loading).getVisibility());

        serverBack();
        root.findViewById(R.id.btn_net_error_reload).performClick();
        idle();
        assertEquals(View.GONE, root.findViewById(R.id.linear_net_error_reload).getVisibility());
        assertEquals(4, page.getRecIndicator().getChildCount());

        // 场次列表下拉刷新：应用栏收起时下拉先展开应用栏，下一次下拉照常刷新；服务器停了显示错误页，重新加载后恢复
        int current = currentRound();
        View round = roundPage(page, current);
        // The app bar is collapsed without animation. The first pull must only expand it
        // (scrollOffset back to 0). The second pull, with the server down, shows the error view,
        // which proves it refreshed.
        IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
        idle();
        pullDown(round.findViewById(R.id.swipeToLoadLayout));
        assertEquals(0, IndexDdqNewFragment.scrollOffset);
        serverDown();
        pullDown(round.findViewById(R.id.swipeToLoadLayout));
        assertEquals(View.VISIBLE, round.findViewById(R.id.linear_net_error_reload).getVisibility());

        serverBack();
        round.findViewById(R.id.btn_net_error_reload).performClick();
        idle();
        assertEquals(View.GONE, round.findViewById(R.id.linear_net_error_reload).getVisibility());
        assertEquals(GOODS[current], goodsTitles(round));

        // 新的一次上滑从按下处算起，不展开收起的应用栏
        IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
        idle();
        View swipe = round.findViewById(R.id.swipeToLoadLayout);
        // The finger moves up 100 px, from y 500 to y 400, after a fresh press. A negative offset
        // shows the motion was measured from this press rather than from where the previous
        // gesture ended.
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 500, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 400, 0));
        idle();
        assertTrue(IndexDdqNewFragment.scrollOffset < 0);
    }
}
