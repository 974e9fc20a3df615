/*
 * Tests for the category fragment. They read its level-one tab strip, its vertical pager of
 * level-two grids and its search box, with loaded() hosting a fresh instance and idling until the
 * server reply is shown. The static showCategories acts on the hosted page, so a test calls it
 * only after loaded(). HomePresenterData.hotSearchList is static and shared between tests, so the
 * one test that fills it relies on the @After method to empty it.
 */
package com.synorel.shoppingguide.page.index.category;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app469506.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synorel.shoppingguide.ServerTest;
import com.synorel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.synorel.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.synorel.shoppingguide.page.index.home.presenter.HomePresenterData;
import com.synorel.shoppingguide.page.search.SearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro2FgTest extends ServerTest {

    /**
     * Without this, hot words added in one test would still be there when a later test hosts a
     * page in the same process.
     */
    @After
    public void clearHotWords() {
        HomePresenterData.hotSearchList.clear();
    }

    private static View tab(View root, int index) {
        // The layout's first child holds one view per tab in order, so index 0 is the first
        // category.
        return ((ViewGroup) ((ViewGroup) root.findViewById(R.id.tab_layout_category_level1)).getChildAt(0)).getChildAt(index);
    }

    private static String tabTitle(View root, int index) {
        // Each tab view's first child is the TextView with the title.
        return ((TextView) ((ViewGroup) tab(root, index)).getChildAt(0)).getText().toString();
    }

    /**
     * 当前页的二级分类名
     */
    private static String shownNames(ViewPager pager) {
        // instantiateItem is used to get the page fragment already at the current position. Its
        // root view is a GridView whose adapter items are the level-two names, for example
        // "连衣裙;T恤;" for the first tab.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        GridView grid = (GridView) page.getView();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.append(grid.getAdapter().getItem(i)).append(';');
        }
        return names.toString();
    }

    /**
     * 在 view 上从右向左拖动并松手
     */
    private static void swipeLeft(View view) {
        // The finger goes from x 200 to x 10 at y 100 over 30 ms, a leftward drag that the pager
        // is expected to turn into a move to the next page.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 150, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 80, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, 100, 0));
        idle();
    }

    private static float tabWeight(View root) {
        // This weight is the tab column's share of the row. The tests expect 0.25 normally and 0.3
        // when a category has an image.
        return ((LinearLayout.LayoutParams) root.findViewById(R.id.tab_layout_category_level1).getLayoutParams()).weight;
    }

    private static IndexCategoryPro2Fg loaded() {
        IndexCategoryPro2Fg page = IndexCategoryPro2Fg.newInstance();
        host(page);
        idle();
        return page;
    }

    @Test
    public void loadsTabsAndPagesThatFollowEachOther() {
        View root = loaded().getView();
        ViewPager pager = (ViewPager) root.findViewById(R.id.vertical_viewpager_category_level1);
        // Four tabs, because the server returns four level-one categories.
        assertEquals(4, ((ViewGroup) tab(root, 0).getParent()).getChildCount());
        assertEquals("女装", tabTitle(root, 0));
        assertEquals("数码", tabTitle(root, 3));
        // Tabs and pager stay in step both ways: swiping the pager checks the matching tab, and
        // clicking a tab moves the pager.
        assertTrue(((Checkable) tab(root, 0)).isChecked());
        assertEquals("连衣裙;T恤;", shownNames(pager));

        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((Checkable) tab(root, 1)).isChecked());
        assertFalse(((Checkable) tab(root, 0)).isChecked());
        assertEquals("零食;饮料;水果;", shownNames(pager));

        tab(root, 3).performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(((Checkable) tab(root, 3)).isChecked());
        assertEquals("手机壳;耳机;数据线;", shownNames(pager));

        // Both calls pass a null event, so shouldIgnoreKey must decide from the key code alone:
        // menu is ignored and back is not.
        assertTrue(IndexCategoryPro2Fg.shouldIgnoreKey(KeyEvent.KEYCODE_MENU, null));
        assertFalse(IndexCategoryPro2Fg.shouldIgnoreKey(KeyEvent.KEYCODE_BACK, null));
    }

    @Test
    public void tabColumnIsWiderWhenAnyCategoryHasAnImage() {
        View root = loaded().getView();
        // None of the server's categories has an image, so the narrow 0.25 is used.
        assertEquals(0.25f, tabWeight(root), 0);

        // The first entry has an empty image string and the second has a URL. One non-empty image
        // is enough for 0.3. After the second entry is removed, only the empty one remains and the
        // weight goes back to 0.25.
        List<CategoryLevel1> withImage = new Gson().fromJson("[{\"id\":\"1\",\"name\":\"女装\",\"image\":\"\",\"sub\":[]},"
                + "{\"id\":\"2\",\"name\":\"美食\",\"image\":\"http://img.guide.example/2.png\",\"sub\":[]}]",
                new TypeToken<List<CategoryLevel1>>() {
                }.getType());
        IndexCategoryPro2Fg.showCategories(withImage);
        assertEquals(0.3f, tabWeight(root), 0);
        assertEquals("美食", tabTitle(root, 1));

        withImage.remove(1);
        IndexCategoryPro2Fg.showCategories(withImage);
        assertEquals(0.25f, tabWeight(root), 0);
    }

    @Test
    public void searchShowsTheAssignedWordAndOpensSearchWithIt() {
        // The second word has assign 1, so the box shows it ("零食") rather than the first word in
        // the list.
        HomePresenterData.hotSearchList.addAll(new Gson().<List<Goods_Search_Hot_New>>fromJson(
                "[{\"name\":\"连衣裙\",\"assign\":0},{\"name\":\"零食\",\"assign\":1}]",
                new TypeToken<List<Goods_Search_Hot_New>>() {
                }.getType()));
        IndexCategoryPro2Fg page = IndexCategoryPro2Fg.newInstance();
        FragmentActivity activity = host(page);
        // No idle() is needed, because the keyword comes from the static list while the page is
        // being hosted, not from a server reply.
        assertEquals("零食", text(page.getView(), R.id.tv_search_keyword));

        page.getView().findViewById(R.id.linear_title_search_bac).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        // The search screen receives the same hot-word object as a serializable extra, not just
        // its text.
        assertEquals("零食", ((Goods_Search_Hot_New) started.getSerializableExtra("intent_search_hot")).getName());

        // Without the assigned word, a newly hosted page falls back to the plain "搜索" hint.
        HomePresenterData.hotSearchList.remove(1);
        IndexCategoryPro2Fg plain = IndexCategoryPro2Fg.newInstance();
        host(plain);
        assertEquals("搜索", text(plain.getView(), R.id.tv_search_keyword));
    }

    @Test
    public void failedLoadShowsTheErrorViewThatReloads() {
        // With the server down, loading fails, so the error view replaces the loading view.
        serverDown();
        IndexCategoryPro2Fg page = IndexCategoryPro2Fg.newInstance();
        FragmentActivity activity = host(page);
        idle();
        View root = page.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_net_error_reload).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.linear_loading).getVisibility());
        root.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        serverBack();
        // Reload fetches again. After the server is back, the category area returns with the
        // server's titles.
        root.findViewById(R.id.btn_net_error_reload).performClick();
        idle();
        assertEquals(View.GONE, root.findViewById(R.id.linear_net_error_reload).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_category_base).getVisibility());
        assertEquals("美食", tabTitle(root, 1));

        // 下拉刷新总会重新请求，刷新结束后可以再拉
        View before = tab(root, 0);
        pullDown(root.findViewById(R.id.swipeToLoadLayout));
        // A different view object at tab 0 shows the tabs were rebuilt from a new request, even
        // though the data is the same.
        assertNotSame(before, tab(root, 0));
        assertEquals("美食", tabTitle(root, 1));
        serverDown();
        // An error after this second pull proves the first refresh had finished and another pull
        // started a new request.
        pullDown(root.findViewById(R.id.swipeToLoadLayout));
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_net_error_reload).getVisibility());
    }
}
