/*
 * Opens MainActivity with 广州 as the city, switches to the shops tab with but2, and waits for its
 * empty notice. It then pulls the refresh layout down with touch events and waits for its 正在刷新...
 * text to go. The second test does the same after recreate(), reading the layout again from the
 * new activity.
 */
package com.sydavan.yunkufang.ui.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.support.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** The shops tab's pull to refresh, over a child tab whose city has no shops, also after the screen is re-created. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HomeShopTabTest extends HomeTestBase {

    /**
     * A finger drag: down at y 10, then moves every 50 px from 60 to 610 with a time offset equal
     * to y, and up at 610 after 700 ms.
     */
    static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 610; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 610, 0));
    }

    @Test
    public void anEmptyRefreshEndsTheRefresh() {
        prefs.setCity("广州");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.but2).performClick();
        View layout = main.findViewById(R.id.smartRefreshLayout);
        Net.await(() -> main.findViewById(R.id.tv_NoData).isShown());

        pullDown(layout);
        // Read right after the gesture: the pull must have started a refresh before the empty
        // answer ends it.
        assertTrue(Screens.texts(layout).contains("正在刷新..."));
        Net.await(() -> !Screens.texts(layout).contains("正在刷新..."));
    }

    @Test
    public void aPullAfterARecreationEndsTheRefresh() {
        prefs.setCity("广州");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().findViewById(R.id.but2).performClick();
        Net.await(() -> screen.get().findViewById(R.id.tv_NoData).isShown());
        screen.recreate();
        // Taken from screen.get() after recreate, since the earlier views belong to the destroyed
        // activity.
        View layout = screen.get().findViewById(R.id.smartRefreshLayout);

        pullDown(layout);
        assertTrue(Screens.texts(layout).contains("正在刷新..."));
        Net.await(() -> !Screens.texts(layout).contains("正在刷新..."));
    }
}
