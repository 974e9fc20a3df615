/*
 * Robolectric tests of IndexNineNewFragment, built with newInstance("nine") and hosted through
 * ServerTest helpers against the server those helpers control. Each test checks what the shown
 * views end up with: the gather navigation list, the category tab strip, the goods on the pager
 * page in front, the intent sent to NineGatherGoodsListActivity, pull-down reloads, category
 * choice by push intents, and the network error view. The static helpers reach views by fixed
 * layout paths, so a change to the tab strip's nesting or to the pager's fragment tags breaks them
 * before any assertion runs.
 */
package com.synorel.shoppingguide.page.index.nine;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app469506.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.synorel.shoppingguide.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest extends ServerTest {

    /**
     * Assumes the tab view holds one ViewGroup whose children are one TextView per category,
     * counted from 0; an index past the last tab gives null and then a NullPointerException.
     */
    private static String tabText(View page, int index) {
        return ((TextView) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.custom_smart_text_tab)).getChildAt(0)).getChildAt(index)).getText().toString();
    }

    /**
     * 当前分页的商品标题
     */
    private static String goodsTitles(IndexNineNewFragment page) {
        RecyclerView list = shownList(page);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each laid-out row adds its title, its price and a ';', so two rows give
            // "纯棉短袖T恤¥9.9;冰丝袜子5双¥6.8;". Rows not laid out are left out, and an empty list gives
            // "".
            titles.append(text(list.getChildAt(i), R.id.tv_goods_title)).append(text(list.getChildAt(i), R.id.tv_goods_price)).append(';');
        }
        return titles.toString();
    }

    private static RecyclerView shownList(IndexNineNewFragment page) {
        int item = page.getViewPager().getCurrentItem();
        // Uses the default FragmentPagerAdapter tag, android:switcher:<pager id>:<position>, and
        // expects the page fragment's root view to be the RecyclerView itself; with no fragment
        // yet for the current item this throws.
        return (RecyclerView) page.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + item).getView();
    }

    private static Intent push(String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setUrl(url);
        // Extras shaped like a push. In these tests url "3" brings the pager to item 2, and "4"
        // brings it to item 3.
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    @Test
    public void loadsGathersTabsAndCheapGoodsOfEachCategory() {
        IndexNineNewFragment page = IndexNineNewFragment.newInstance("nine");
        FragmentActivity activity = host(page);
        idle();
        View root = page.getView();
        RecyclerView navigation = (RecyclerView) root.findViewById(R.id.recycler_nine_new_top_navigation);
        assertEquals(2, navigation.getChildCount());
        assertEquals("居家好物", ((TextView) navigation.getChildAt(1)).getText().toString());
        assertEquals("女装", tabText(root, 0));
        assertEquals("数码", tabText(root, 3));
        assertEquals("纯棉短袖T恤¥9.9;冰丝袜子5双¥6.8;", goodsTitles(page));

        ((ViewGroup) ((ViewGroup) root.findViewById(R.id.custom_smart_text_tab)).getChildAt(0)).getChildAt(2).performClick();
        idle();
        // Clicking tab 2 moves the pager as well as showing that category's own goods.
        assertEquals(2, page.getViewPager().getCurrentItem());
        assertEquals("硅胶锅铲¥7.9;保鲜袋100只¥5.5;", goodsTitles(page));

        navigation.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("9.9包邮精选", started.getStringExtra("intent_title"));
        // The first gather is handed over by title and by intent_tag "1", the same extras that
        // NineGatherGoodsListActivityTest sends.
        assertEquals("1", started.getStringExtra("intent_tag"));

        // 应用栏展开时下拉刷新重新请求，也重新加载当前分类的商品（服务器停了就显示错误页）
        RecyclerView.Adapter goods = shownList(page).getAdapter();
        pullDown(root.findViewById(R.id.swipeToLoadLayout));
        // A different adapter object shows that the page list was rebuilt, and the unchanged
        // titles show that the pager stayed on item 2.
        assertNotSame(goods, shownList(page).getAdapter());
        assertEquals("硅胶锅铲¥7.9;保鲜袋100只¥5.5;", goodsTitles(page));
        serverDown();
        pullDown(root.findViewById(R.id.swipeToLoadLayout));
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_net_error_reload).getVisibility());
    }

    @Test
    public void pushSelectsTheCategoryBeforeAndAfterTheLoad() {
        IndexNineNewFragment page = IndexNineNewFragment.newInstance("nine");
        host(page);
        // The push is sent before idle(), so the choice must be kept until the categories arrive
        // and then applied.
        page.handleNewIntent(push("3"));
        idle();
        assertEquals(2, page.getViewPager().getCurrentItem());

        // After the load, a second push switches the page at once; the category at item 3 holds a
        // single goods item.
        page.handleNewIntent(push("4"));
        idle();
        assertEquals(3, page.getViewPager().getCurrentItem());
        assertEquals("卡通手机壳¥9.8;", goodsTitles(page));
    }

    @Test
    public void errorViewOpensSettingsAndReloads() {
        // The server is stopped before the first request, so the initial load itself fails.
        serverDown();
        IndexNineNewFragment page = IndexNineNewFragment.newInstance("nine");
        FragmentActivity activity = host(page);
        idle();
        View root = page.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_net_error_reload).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.linear_loading).getVisibility());

        root.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        serverBack();
        root.findViewById(R.id.btn_net_error_reload).performClick();
        idle();
        assertEquals(View.GONE, root.findViewById(R.id.linear_net_error_reload).getVisibility());
        // Reload fetches the categories again, and a filled tab 1 shows that the strip was
        // rebuilt.
        assertEquals("美食", tabText(root, 1));
    }
}
