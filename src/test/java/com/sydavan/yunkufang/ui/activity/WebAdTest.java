/*
 * Launches LoadingActivity on a fresh stub server with permissions granted and follows the
 * activity it starts. In the first test, ad_setting and the launch preferences make MainActivity
 * show an ad dialog. Advancing the main looper's clock by four seconds closes the dialog, and the
 * home tab stays. In the second test the ad check route fails, and the guide must start exactly
 * once. The failing route is put back in finally, because the StubServer from StubServer.start
 * carries routes beyond this test.
 */
package com.sydavan.yunkufang.ui.activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.support.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.StartApi;
import stubs.server.Store;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's interstitial ad, through the ad SDK's stand-in: shown, then closed, and the home tab stays. */
@RunWith(RobolectricTestRunner.class)
public class WebAdTest {

    private static void grantPermissions(Application app) {
        // Grants the five permissions the launch asks for, so its permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void theInterstitialShowsOverTheHomeTabThenCloses() {
        Store server = Net.freshServer();
        Application app = RuntimeEnvironment.getApplication();
        grantPermissions(app);
        // the server asks for the interstitial (type 1) of the ZJ ads (provider 1), on a later launch
        server.section("ad_setting").addProperty("show_type", 1);
        // The preferences mark a launch after the first, so the loading screen goes on to the main
        // screen.
        SharePrefHelper prefs = SharePrefHelper.getInstance();
        prefs.setShowCode(1);
        prefs.setFirstStartInto(1);
        prefs.setFirstADStartInto(1);

        Robolectric.buildActivity(LoadingActivity.class).setup();
        // The array carries the intent out of the lambda, since a lambda can't assign a local
        // variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so each start is seen once.
        Net.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        Net.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        // The ad is recognized by the text 广告 somewhere in the dialog's views.
        assertTrue(Screens.texts(ad.getWindow().getDecorView()).contains("广告"));

        // Four seconds of main-looper time pass, without real waiting, after which the dialog must
        // have closed itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(ad.isShowing());
        assertFalse(main.isFinishing());
        assertNotNull(main.findViewById(R.id.recycler));
    }

    @Test
    public void aRefusedAdCheckOpensTheGuideOnlyOnce() {
        Net.freshServer();
        Application app = RuntimeEnvironment.getApplication();
        grantPermissions(app);
        SharePrefHelper.getInstance().setShowCode(1);
        StubServer server = StubServer.start();
        // The ad check answers with a 500 failure for the rest of this test.
        server.route("/app/ad/is-show", r -> StubServer.fail("500", "服务繁忙"));
        try {
            Robolectric.buildActivity(LoadingActivity.class).setup();
            Intent[] next = new Intent[1];
            Net.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertEquals(ExampleGuideActivity.class.getName(), next[0].getComponent().getClassName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // After one more second no second start is queued, so the guide opened only once.
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            // The route is set back to StartApi.isShow even when an assertion fails.
            server.route("/app/ad/is-show", StartApi::isShow);
        }
    }
}
