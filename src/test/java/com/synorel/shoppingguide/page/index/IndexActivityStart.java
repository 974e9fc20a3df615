/*
 * Starts a local API server, sets the shoppingguide.api property to the address its start()
 * returns, and launches IndexActivity against it. The main looper is then pumped for about three
 * seconds. The decor view is walked to print its visible text and drawn into a PNG. The server is
 * stopped in a finally block, so it stops even when launching, printing or saving throws.
 */
package com.synorel.shoppingguide.page.index;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synorel.shoppingguide.stub.StubApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动程序（README 的启动命令，不属于测试）：在 127.0.0.1 启动替身 API 服务器，用 shoppingguide.api 把应用指向它，
 * 在 Robolectric 下启动 IndexActivity，打印屏幕上显示的文字，并把截图写到 target/index.png。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndexActivityStart {

    @Test
    public void start() throws Exception {
        StubApiServer server = new StubApiServer();
        // The property is set before the activity is built below, because building the activity is
        // what should pick up the server address.
        System.setProperty("shoppingguide.api", server.start());
        try {
            IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            // Thirty rounds of a 100 ms sleep followed by idle() give background replies about
            // three seconds of real time to post their results. Robolectric's paused main looper
            // only runs those results when it is idled.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View screen = activity.getWindow().getDecorView();
            printTexts(screen);
            // The bitmap takes the decor view's laid-out size. Bitmap.createBitmap throws if that
            // width or height is zero.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/index.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("截图：target/index.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth-first in child order. A view that is not shown returns at once, which
     * skips its whole subtree, because none of its descendants can be shown either.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
