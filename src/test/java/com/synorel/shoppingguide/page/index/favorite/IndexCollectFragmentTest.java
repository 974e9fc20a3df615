/*
 * Tests for the favourites page. Each test either hosts the page while logged out or calls login()
 * first, and reads the list through rows() and the totals through counts(). The server starts each
 * test with three favourites, one of them invalid. Deletions are sent to it, so a page hosted
 * later in the same test sees them. Manage mode adds checkboxes, select-all, select-invalid and
 * delete controls.
 */
package com.synorel.shoppingguide.page.index.favorite;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app469506.R;
import com.synorel.shoppingguide.ServerTest;
import com.synorel.shoppingguide.page.personal.login.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest extends ServerTest {

    /**
     * 每行：标题、“已失效”可见时加 !、勾选框可见时加 [ ] 或 [x]
     */
    private static String rows(View root) {
        // For example, manage mode with only the invalid item checked gives "[ ]雪纺连衣裙;[
        // ]坚果礼盒;[x]过季羽绒服!;". Outside manage mode, rows have no box prefix.
        RecyclerView list = (RecyclerView) root.findViewById(R.id.swipe_target);
        StringBuilder rows = new StringBuilder();
        // Only rows attached to the RecyclerView are counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            CheckBox checkbox = (CheckBox) row.findViewById(R.id.checkbox_goods_list);
            rows.append(checkbox.getVisibility() == View.VISIBLE ? (checkbox.isChecked() ? "[x]" : "[ ]") : "")
                    .append(text(row, R.id.tv_goods_title))
                    .append(row.findViewById(R.id.tv_goods_invalid).getVisibility() == View.VISIBLE ? "!" : "").append(';');
        }
        return rows.toString();
    }

    private static String counts(View root) {
        // Total count, then invalid count, for example "3/1" for three favourites with one
        // invalid.
        return text(root, R.id.tv_collect_all_num) + "/" + text(root, R.id.tv_collect_invalid_num);
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Logs in before hosting, so the first load already lists the favourites.
     */
    private static View loggedInPage() {
        login();
        IndexCollectFragment page = IndexCollectFragment.newInstance("collect");
        host(page);
        idle();
        return page.getView();
    }

    @Test
    public void notLoggedInAsksForLoginOnceThenListsOnReturn() {
        IndexCollectFragment page = IndexCollectFragment.newInstance("collect");
        // The activity is built here instead of with host() because the test needs the controller
        // later to pause and resume it.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle();
        View root = page.getView();
        // The first show of a logged-out page opens the login screen by itself.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_not_login).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.linear_loading).getVisibility());
        assertEquals(0, ((RecyclerView) root.findViewById(R.id.swipe_target)).getAdapter().getItemCount());

        // 再次显示不再自动打开登录；点登录提示才打开
        activity.getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(page).commitNow();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(root, R.id.linear_not_login);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // 登录后回到页面就列出收藏
        login();
        // Pausing and resuming stands in for coming back from the login screen. The page then
        // notices the login and loads the list.
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, root.findViewById(R.id.linear_not_login).getVisibility());
        assertEquals("3/1", counts(root));
    }

    @Test
    public void loggedInListsTheFavouritesWithCounts() {
        View root = loggedInPage();
        assertEquals(View.GONE, root.findViewById(R.id.linear_not_login).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.linear_loading).getVisibility());
        // Only the third item is invalid, marked by the trailing '!'.
        assertEquals("雪纺连衣裙;坚果礼盒;过季羽绒服!;", rows(root));
        assertEquals("3/1", counts(root));
        assertEquals("管理", text(root, R.id.tv_collect_manage));
        assertEquals(View.GONE, root.findViewById(R.id.linear_collect_delete).getVisibility());

        // 下拉刷新重新请求（服务器停了就显示错误页）
        serverDown();
        pullDown(root.findViewById(R.id.swipeToLoadLayout));
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_net_error_reload).getVisibility());
    }

    @Test
    public void manageModeSelectsAndDeletes() {
        View root = loggedInPage();
        tap(root, R.id.linear_collect_manage);
        assertEquals("完成", text(root, R.id.tv_collect_manage));
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_all_base).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_collect_delete).getVisibility());
        assertEquals("[ ]雪纺连衣裙;[ ]坚果礼盒;[ ]过季羽绒服!;", rows(root));

        // Select-all checks every row, and a second tap clears them all.
        tap(root, R.id.linear_all_base);
        assertEquals("[x]雪纺连衣裙;[x]坚果礼盒;[x]过季羽绒服!;", rows(root));
        tap(root, R.id.linear_all_base);
        assertEquals("[ ]雪纺连衣裙;[ ]坚果礼盒;[ ]过季羽绒服!;", rows(root));

        // Select-invalid checks only invalid rows. Deleting them leaves two favourites and zero
        // invalid.
        tap(root, R.id.linear_invalid_base);
        assertEquals("[ ]雪纺连衣裙;[ ]坚果礼盒;[x]过季羽绒服!;", rows(root));
        tap(root, R.id.linear_collect_delete);
        assertEquals("[ ]雪纺连衣裙;[ ]坚果礼盒;", rows(root));
        assertEquals("2/0", counts(root));

        // 一行手动勾选后删除；再删（没有勾选）不发请求
        ((RecyclerView) root.findViewById(R.id.swipe_target)).getChildAt(0).findViewById(R.id.checkbox_goods_list).performClick();
        tap(root, R.id.linear_collect_delete);
        assertEquals("[ ]坚果礼盒;", rows(root));
        // A delete with nothing checked changes neither rows nor counts and shows no error view.
        tap(root, R.id.linear_collect_delete);
        assertEquals(View.GONE, root.findViewById(R.id.linear_net_error_reload).getVisibility());
        assertEquals("1/0", counts(root));

        tap(root, R.id.linear_collect_manage);
        assertEquals("管理", text(root, R.id.tv_collect_manage));
        assertEquals(View.GONE, root.findViewById(R.id.linear_collect_delete).getVisibility());
        assertEquals("坚果礼盒;", rows(root));

        // 服务器上也删了：新打开的页面只有一条
        IndexCollectFragment again = IndexCollectFragment.newInstance("collect");
        host(again);
        idle();
        assertEquals("坚果礼盒;", rows(again.getView()));
    }

    @Test
    public void errorViewReloads() {
        // With the server down, even a logged-in page shows the error view instead of the list.
        serverDown();
        View root = loggedInPage();
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_net_error_reload).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.linear_loading).getVisibility());

        serverBack();
        tap(root, R.id.btn_net_error_reload);
        assertEquals(View.GONE, root.findViewById(R.id.linear_net_error_reload).getVisibility());
        assertEquals("3/1", counts(root));
    }
}
