/*
 * Tests for the home page. start() hosts a fresh IndexHomeNewFragment and keeps it and its
 * activity in fields that list(), tap() and showPage() rely on, so every test calls start() first.
 * The first tab is a fixed pick tab followed by one tab per category, each backed by a child
 * fragment whose view is a RecyclerView of goods. The static refreshHome and handleBackKey act on
 * the hosted page. tap() returns the activity the click started, so the tests check where each
 * control navigates.
 */
package com.synorel.shoppingguide.page.index.home;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app469506.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.synorel.shoppingguide.ServerTest;
import com.synorel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.synorel.shoppingguide.page.personal.login.UserLoginActivity;
import com.synorel.shoppingguide.page.personal.msg.MessageActivity;
import com.synorel.shoppingguide.page.point.SignInActivity;
import com.synorel.shoppingguide.page.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest extends ServerTest {
    private IndexHomeNewFragment page;
    private FragmentActivity activity;

    /**
     * Sets both fields before idling, so the helpers below work as soon as the server replies are
     * shown.
     */
    private View start() {
        page = IndexHomeNewFragment.newInstance("home");
        activity = host(page);
        idle();
        return page.getView();
    }

    private RecyclerView list(int item) {
        // Finds the pager's child fragment by FragmentPagerAdapter's tag. Item 0 is the pick tab.
        return (RecyclerView) page.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + item).getView();
    }

    private Intent tap(View root, int id) {
        root.findViewById(id).performClick();
        // getNextStartedActivity returns the next started intent and removes it, or null when the
        // click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void showPage(boolean show) {
        // commitNow applies the hide or show at once, so the next check sees the page's new state.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        (show ? transaction.show(page) : transaction.hide(page)).commitNow();
    }

    @Test
    public void loadsHotWordTabsAndAllGoods() {
        View root = start();
        assertEquals("零食", text(root, R.id.tv_index_home_search_recommend));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.index_home_custom_tab)).getChildAt(0);
        // Five tabs: "精选" first, then the four categories the server returns, ending with "数码".
        assertEquals(5, tabs.getChildCount());
        assertEquals("精选", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("数码", ((TextView) tabs.getChildAt(4)).getText().toString());
        assertEquals(12, list(0).getAdapter().getItemCount());

        // 显示时每隔几秒换一个热词，隐藏时停下；refreshHome 重新取热词
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("耳机", text(root, R.id.tv_index_home_search_recommend));
        showPage(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("耳机", text(root, R.id.tv_index_home_search_recommend));
        showPage(true);
        // The search intent carries the word currently shown, plus the extras that say where the
        // search came from.
        Intent search = tap(root, R.id.linear_index_home_search_base);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("耳机", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_hot")).getName());
        assertEquals("intent_search_from_normal_start", search.getStringExtra("intent_search_from"));
        assertEquals("app/首页/首页搜索", search.getStringExtra("intent_search_source"));
        // A new fetch starts the rotation over from the first hot word, "零食".
        IndexHomeNewFragment.refreshHome();
        idle();
        assertEquals("零食", text(root, R.id.tv_index_home_search_recommend));
    }

    @Test
    public void categoryPopupSwitchesPagesAndClosesOnBack() {
        View root = start();
        View pop = root.findViewById(R.id.index_home_category_pop_base);
        // 列表滑过第一项后显示浮动按钮
        list(0).scrollBy(0, 300);
        View floatBtn = root.findViewById(R.id.relative_float_btn);
        assertEquals(View.VISIBLE, floatBtn.getVisibility());
        assertEquals("12", text(root, R.id.tv_float_btn_num_total));

        View open = root.findViewById(R.id.linear_index_home_category_pick_open);
        open.performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        GridView grid = (GridView) root.findViewById(R.id.index_home_grid_pop_category);
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("美食", grid.getAdapter().getItem(2));
        // Position 2 in the popup grid is "美食", the third tab. Picking it moves the pager there,
        // closes the popup and hides the float button.
        grid.performItemClick(null, 2, 2);
        idle();
        assertEquals(2, page.getViewPager().getCurrentItem());
        assertEquals(View.GONE, pop.getVisibility());
        assertEquals(View.GONE, floatBtn.getVisibility());

        open.performClick();
        root.findViewById(R.id.index_home_v_pop_close).performClick();
        idle();
        assertEquals(View.GONE, pop.getVisibility());

        open.performClick();
        // true means the open popup consumed back and closed it. false, once it is closed, leaves
        // back to the activity, which is how the activity test ends up finishing.
        assertTrue(IndexHomeNewFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
        idle();
        assertEquals(View.GONE, pop.getVisibility());
        assertFalse(IndexHomeNewFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));

        // This control returns the pager to the pick tab at position 0.
        root.findViewById(R.id.linear_index_home_pick_fixation_base).performClick();
        assertEquals(0, page.getViewPager().getCurrentItem());
    }

    @Test
    public void signInAndMessagesNeedTheLogin() {
        View root = start();
        String login = UserLoginActivity.class.getName();
        // Logged out, both sign-in and messages lead to the login screen.
        assertEquals(login, tap(root, R.id.relative_index_home_sign_base).getComponent().getClassName());
        assertEquals(login, tap(root, R.id.linear_index_home_msg_base).getComponent().getClassName());

        login();
        // Hiding and showing makes the page read the login state again, which switches the sign-in
        // area.
        showPage(false);
        showPage(true);
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_index_home_sign_base).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.linear_index_home_not_sign_base).getVisibility());
        assertEquals(SignInActivity.class.getName(), tap(root, R.id.relative_index_home_sign_base).getComponent().getClassName());
        Intent msg = tap(root, R.id.linear_index_home_msg_base);
        assertEquals(MessageActivity.class.getName(), msg.getComponent().getClassName());
        // The messages screen receives an IntentDataBean whose event route is "app//".
        assertEquals("app//", ((IntentDataBean) msg.getSerializableExtra("intentBean")).getEventRoute());
    }

    private static Intent push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        // Builds the same extras the activity test uses for a push: the "push" origin and the bean
        // under "intentBean".
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    @Test
    public void pushOpensTheUrlOrReloadsThePickPage() {
        start();
        page.handleNewIntent(push(6, "http://m.guide.example/push"));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://m.guide.example/push", web.getDataString());

        // Moving off the pick tab first lets the type 13 push show that it both returns to
        // position 0 and replaces the pick list's adapter with a freshly loaded one of 12 goods.
        page.getViewPager().setCurrentItem(2);
        idle();
        RecyclerView.Adapter before = list(0).getAdapter();
        page.handleNewIntent(push(13, ""));
        idle();
        assertEquals(0, page.getViewPager().getCurrentItem());
        assertNotSame(before, list(0).getAdapter());
        assertEquals(12, list(0).getAdapter().getItemCount());
    }

    @Test
    public void floatAdAndStrategyOpenTheirUrls() {
        View root = start();
        // The float ad and the strategy entry are both shown after loading, and each opens its own
        // URL.
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_float_base).getVisibility());
        assertEquals("http://m.guide.example/float", tap(root, R.id.image_float_index_ad).getDataString());
        root.findViewById(R.id.linear_float_close).performClick();
        // Closing the ad hides only the ad. The strategy entry is still shown below.
        assertEquals(View.GONE, root.findViewById(R.id.linear_float_base).getVisibility());

        assertEquals(View.VISIBLE, root.findViewById(R.id.index_home_strategy_base).getVisibility());
        assertEquals("http://m.guide.example/strategy", tap(root, R.id.linear_index_home_strategy_btn).getDataString());
    }

    @Test
    public void failedTabLoadShowsTheErrorViewWhichReloads() {
        // With the server down, the tab load fails and the error view's settings link starts
        // ACTION_WIRELESS_SETTINGS.
        serverDown();
        View root = start();
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_net_error_reload).getVisibility());
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, tap(root, R.id.tv_net_error_go_net_setting).getAction());

        serverBack();
        root.findViewById(R.id.btn_net_error_reload).performClick();
        idle();
        assertEquals(View.GONE, root.findViewById(R.id.linear_net_error_reload).getVisibility());
        assertEquals(12, list(0).getAdapter().getItemCount());
    }
}
