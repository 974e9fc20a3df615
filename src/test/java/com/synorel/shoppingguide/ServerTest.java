/*
 * Test base that starts a StubApiServer before each test and points the shoppingguide.api system
 * property at its URL, and makes io-scheduled work run on the calling thread. Helpers host a
 * fragment in a bare FragmentActivity, drain the main looper, log in through UserLoginActivity,
 * read view text and drag a view downward. After each test it stops the server and resets the
 * RxJava hooks and the property.
 */
package com.synorel.shoppingguide;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synorel.shoppingguide.page.personal.login.UserLoginActivity;
import com.synorel.shoppingguide.stub.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * 测试基类：进程内启动替身 API 服务器，用 shoppingguide.api 把应用指向它，io 调度在测试线程上执行
 */
public abstract class ServerTest {
    protected StubApiServer server;
    protected String serverUrl;

    @Before
    public void startServer() throws Exception {
        server = new StubApiServer();
        serverUrl = server.start();
        System.setProperty("shoppingguide.api", serverUrl);
        // With trampoline, io work runs synchronously on the subscribing thread; observeOn main
        // still posts to the main looper, so results land only after idle().
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void stopServer() {
        server.stop();
        // Resets every RxJava hook so the next test starts with the real schedulers.
        RxJavaPlugins.reset();
        System.clearProperty("shoppingguide.api");
    }

    /**
     * 指向一个没有服务的端口
     */
    protected static void serverDown() {
        // Port 1 on loopback normally refuses connections, so requests take their error path;
        // serverBack restores the stub URL.
        System.setProperty("shoppingguide.api", "http://127.0.0.1:1/");
    }

    protected void serverBack() {
        System.setProperty("shoppingguide.api", serverUrl);
    }

    protected static void idle() {
        // Advances the paused main looper 500 ms of fake time and runs tasks due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * 把页面放进一个普通的 FragmentActivity；请求结果要等 idle() 才送达
     */
    protected static FragmentActivity host(Fragment page) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return activity;
    }

    /**
     * 点登录替身的“登录”按钮
     */
    protected static void login() {
        // Clicks the screen's single content child, the login button, which saves a token that
        // later isLogin checks see.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * 在 view 上从顶部向下拖动并松手
     */
    protected static void pullDown(View view) {
        // Press at x 50, y 10, move to y 100 and then y 300, and release there: a 290 px downward
        // drag over 30 ms of event time.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 50, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 50, 300, 0));
        idle();
    }
}
