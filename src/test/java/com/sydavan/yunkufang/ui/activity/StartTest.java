/*
 * Runs LoadingActivity from a fresh server with every permission it asks for already granted, and
 * follows it through the consent popup. Declining finishes the screen and leaves the stored show
 * code at 0. Agreeing shows the splash ad, then starts ExampleGuideActivity and sets the code to
 * 1. When the code and the first-start flag are both 1, no popup appears and MainActivity follows.
 * A last test takes MainActivity to the background and back to check when HotLoadingActivity is
 * started, while launch sets the loading field that the checks then read.
 */
package com.sydavan.yunkufang.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.support.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: consent popup, permissions, the ad check and splash ad, then the guide or MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Application app;
    private LoadingActivity loading;

    @Before
    public void setUp() {
        Net.freshServer();
        app = RuntimeEnvironment.getApplication();
        // Granted up front so no permission request stands between the launch and the popup or the
        // ad check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the app and lets a second of its clock pass, as the consent popup waits for the window. */
    private PopupWindow launch() {
        loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The deadline is one second past the current uptime; getLatestPopupWindow gives null when
        // no popup was shown, as on a later launch.
        long end = SystemClock.uptimeMillis() + 1000;
        Net.await(() -> SystemClock.uptimeMillis() >= end);
        return shadowOf(app).getLatestPopupWindow();
    }

    private Intent nextScreen() {
        // A one-slot array, since the lambda can't assign a local; it keeps the intent, as
        // getNextStartedActivity takes it off the queue and a second call would return the one
        // after.
        Intent[] next = new Intent[1];
        Net.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstLaunchAsksForConsentAndDecliningClosesTheApp() {
        PopupWindow consent = launch();
        assertTrue(consent.isShowing());
        TextView terms = consent.getContentView().findViewById(R.id.tv_click);
        assertTrue(terms.getText().toString().contains("《云库房隐私政策》"));

        consent.getContentView().findViewById(R.id.tv_cancle).performClick();
        assertTrue(loading.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Declining leaves the show code at 0, the value that agreeing raises to 1.
        assertEquals(0, SharePrefHelper.getInstance().getShowCode());
    }

    @Test
    public void agreeingShowsTheSplashAdThenTheGuideOnTheFirstStart() {
        launch().getContentView().findViewById(R.id.tv_agree).performClick();

        // the server's ad setting asks for the splash ad, whose stand-in shows a placeholder
        Net.await(() -> Screens.texts(loading.getWindow().getDecorView()).contains("广告"));
        assertEquals(ExampleGuideActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(1, SharePrefHelper.getInstance().getShowCode());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void aLaterLaunchGoesStraightToTheMainScreen() {
        // Consent and the first start are both marked done, so launch finds no popup and returns
        // null.
        SharePrefHelper.getInstance().setShowCode(1);
        SharePrefHelper.getInstance().setFirstStartInto(1);

        assertNull(launch());
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void comingBackFromTheBackgroundShowsTheWarmStartAdWhenTheSettingAsksForIt() {
        // the home tab stores the server's ad setting: the seed's provider 1 has no warm-start ad
        SharePrefHelper prefs = SharePrefHelper.getInstance();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the home tab to store the ad setting, so the first trip to the background
        // already runs with it.
        Net.await(() -> prefs.getShowOrNoAct() == 1);
        // Pause, stop, restart and resume make the trip to the background and back; with the
        // seed's setting nothing is started.
        main.pause().stop().restart().resume();
        assertNull(shadowOf(app).getNextStartedActivity());

        // With the stored warm-start value set to 0, the same trip starts HotLoadingActivity.
        prefs.setADIsShowNew(0);
        main.pause().stop().restart().resume();
        assertEquals(HotLoadingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
