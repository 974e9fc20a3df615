/*
 * Robolectric tests for IndexActivity running against the server set up by ServerTest. They cover:
 * one shown page per bottom tab, pager adapters created only once a page is shown, five pages kept
 * across recreate, no errors from replies that arrive after destroy, back closing the category
 * popup before finishing, and push intents. Several tests install an RxJavaPlugins error handler
 * that collects errors into a list. They assert that its toString is "[]", meaning no error
 * reached it. Tab position j is assumed to match getFragments().get(j) throughout.
 */
package com.synorel.shoppingguide.page.index;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app469506.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.synorel.shoppingguide.ServerTest;
import com.synorel.shoppingguide.page.index.nine.IndexNineNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest extends ServerTest {
    /**
     * The order here must match the fragment manager's list: home, category, nine, ddq, collect.
     * Every loop compares TABS[j] with pages.get(j).
     */
    private static final int[] TABS = {R.id.tv_index_tab_home, R.id.tv_index_tab_category, R.id.tv_index_tab_nine,
            R.id.tv_index_tab_ddq, R.id.tv_index_tab_collect};

    /**
     * Sends a full press, down and then up, so back handling that reacts to either phase is
     * triggered, then idles to let any hide animation or finish run.
     */
    private static void back(IndexActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void eachTabShowsItsPageWhichLoadsOnlyWhenShown() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        idle();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // 超级分类、9.9、秒杀的分页在显示前没有加载
        int[] pagers = {0, R.id.vertical_viewpager_category_level1, R.id.viewpager, R.id.viewpager};
        for (int i = 1; i < pagers.length; i++) {
            assertNull(((ViewPager) pages.get(i).getView().findViewById(pagers[i])).getAdapter());
        }
        for (int i = 0; i < TABS.length; i++) {
            activity.findViewById(TABS[i]).performClick();
            idle();
            for (int j = 0; j < TABS.length; j++) {
                // For each click, exactly one page is visible and exactly one tab is selected.
                // Both hold only when j equals i.
                assertEquals(i == j, !pages.get(j).isHidden());
                assertEquals(i == j, activity.findViewById(TABS[j]).isSelected());
            }
            // Only tabs 1 to 3 have a pager to check. Four pages is the count the tests expect
            // from the server's data once the tab has been shown.
            if (i > 0 && i < pagers.length) {
                assertEquals(4, ((ViewPager) pages.get(i).getView().findViewById(pagers[i])).getAdapter().getCount());
            }
        }
        // 未登录时收藏页显示去登录
        assertEquals(View.VISIBLE, pages.get(4).getView().findViewById(R.id.linear_not_login).getVisibility());
    }

    @Test
    public void recreateKeepsTheFivePagesAndTheShownOne() {
        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava cannot deliver to a subscriber end up in this list instead of being
        // rethrown.
        RxJavaPlugins.setErrorHandler(errors::add);
        // Only the nine (2) and ddq (3) tabs are recreated while shown.
        for (int tab : new int[]{2, 3}) {
            ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
            idle();
            controller.get().findViewById(TABS[tab]).performClick();
            idle();
            // recreate() destroys the activity and builds a new one with the saved state. Getting
            // exactly five fragments back shows the restored pages were reused rather than added a
            // second time.
            IndexActivity activity = controller.recreate().get();
            idle();
            List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
            assertEquals(5, pages.size());
            // The first pass expects the tab chosen before recreate to still be shown. The click
            // on home at the end of that pass makes the second pass expect tab 0.
            for (int shown : new int[]{tab, 0}) {
                for (int j = 0; j < TABS.length; j++) {
                    assertEquals(j == shown, !pages.get(j).isHidden());
                    assertEquals(j == shown, activity.findViewById(TABS[j]).isSelected());
                }
                activity.findViewById(TABS[0]).performClick();
                idle();
            }
        }
        // 秒杀页重建后，迟到的场次商品回应不再抛错
        assertEquals("[]", errors.toString());
    }

    @Test
    public void leavingWhilePagesLoadDropsTheirRepliesAndViews() {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        // Pending transactions are executed without idling, so tabs 1 to 3 start their loads while
        // none of the replies has been delivered yet.
        for (int tab = 1; tab < 4; tab++) {
            controller.get().findViewById(TABS[tab]).performClick();
            controller.get().getSupportFragmentManager().executePendingTransactions();
        }
        // Clearing the log first means only log lines written during teardown and by the late
        // replies are checked.
        ShadowLog.clear();
        // The replies are delivered by idle() only after destroy, so they reach pages whose views
        // are already gone.
        controller.pause().stop().destroy();
        idle();
        // 超级分类、9.9、秒杀的回应在页面销毁后才到，不再碰已解绑的视图
        assertEquals("[]", errors.toString());
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            // log.msg is the failure message, so a failure names the error line that was logged.
            assertTrue(log.msg, log.type != Log.ERROR);
        }
        // 静态持有的视图随页面放开
        assertNull(IndexNineNewFragment.appBarLayout);
    }

    @Test
    public void backClosesTheCategoryPopThenFinishes() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        idle();
        // The popup opened from the home page is the one back must close first. The second back
        // then finds nothing to close and finishes the activity.
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        idle();
        assertTrue(activity.findViewById(R.id.index_home_category_pop_base).isShown());

        back(activity);
        assertFalse(activity.findViewById(R.id.index_home_category_pop_base).isShown());
        assertFalse(activity.isFinishing());

        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushReachesTheShownPage() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        idle();
        IntentDataBean bean = new IntentDataBean();
        // Type 6 with a URL is expected to start an ACTION_VIEW intent whose data is that URL,
        // read through getNextStartedActivity.
        bean.setType(6);
        bean.setUrl("http://m.guide.example/push");
        Intent push = new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
        controller.newIntent(push);
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://m.guide.example/push", opened.getDataString());

        // 一般推送交给精选页：重建后与分类没加载时都不出错
        bean.setType(13);
        controller.recreate();
        idle();
        controller.newIntent(push.putExtra("intentBean", bean));
        idle();
        // Taking the server down before building a fresh activity keeps its categories from
        // loading at all when the push arrives.
        serverDown();
        Robolectric.buildActivity(IndexActivity.class).setup().newIntent(push);
    }
}
