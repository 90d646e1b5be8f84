/*
 * Opens MainActivity for a logged-in user and waits for its red packet popup, then taps the
 * packet. It checks the started page address, the server's red_packet_opens list, the stored shown
 * flag, and the floating packet img_gif.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.support.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's red packet: it pops up while the campaign runs, and opening it opens the packet page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HomeRedPacketTest extends HomeTestBase {

    @Test
    public void theRedPacketIsOpenedOnceAndItsPageShown() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The popup comes up after setup returns, so the test waits for Robolectric to record it.
        Net.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View packet = popup.getContentView().findViewById(R.id.img);
        packet.performClick();
        Net.await(() -> !popup.isShowing());

        // The code at the end is YKF followed by the user id 10001.
        assertEquals("https://m.store.example/shortActivity/redPacket?&code=YKF10001",
                started(X5WebViewActivity.class).getStringExtra("url"));
        assertEquals("10001", server.list("red_packet_opens").get(0).getAsJsonObject().get("user_id").getAsString());
        // it does not pop up again; the floating packet opens its page
        assertEquals(1, prefs.getIsShowHB());
        main.findViewById(R.id.img_gif).performClick();
        // peekNextStartedActivity waits without taking the intent, which started then takes.
        Net.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("https://m.store.example/shortActivity/redPacket?&code=YKF10001",
                started(X5WebViewActivity.class).getStringExtra("url"));
    }
}
