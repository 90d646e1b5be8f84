/*
 * Tests the push receiver by building push intents, passing each straight to MyReceiver.onReceive,
 * and reading the next activity the application was asked to start. Before each test, Net.loggedIn
 * resets the server to its seed and logs the app in as a seeded user, and an invite code is
 * stored; the later assertions rely on both. Tapped notifications are checked for the screen they
 * open, a login notice is checked for signing the user out, and payment notices are checked for
 * being spoken by the static BaseActivity.tts engine.
 */
package com.sydavan.yunkufang.broadcast;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.ui.activity.JYJLActivity;
import com.sydavan.yunkufang.ui.activity.LogActivity;
import com.sydavan.yunkufang.ui.activity.MYZDActivity;
import com.sydavan.yunkufang.ui.activity.MainActivity;
import com.sydavan.yunkufang.ui.activity.MsgActivity;
import com.sydavan.yunkufang.ui.activity.MyTHQZActivity;
import com.sydavan.yunkufang.ui.activity.MyZSActivity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages: a tapped notification opens the screen of its kind; a payment is announced aloud. */
@RunWith(RobolectricTestRunner.class)
public class WebPushTest {

    /** The app's preference file (SharePrefHelper). */
    private static final String PREFS = "yunkufang";

    private Application app;
    private SharePrefHelper prefs;

    /**
     * Net.loggedIn stores the token, the user id and showCode 1. The invite code set here is what
     * a type-9 tap appends to its link as the code query.
     */
    @Before
    public void logIn() {
        Net.loggedIn("13800000001");
        app = RuntimeEnvironment.getApplication();
        prefs = SharePrefHelper.getInstance();
        prefs.setHbYqm("YKF10001");
    }

    /**
     * Delivers one push synchronously and returns the activity it started, or null if none was
     * started. The notification id is fixed at 7 because no assertion reads it.
     */
    private Intent push(String action, String extra) {
        Intent push = new Intent(action);
        push.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        push.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        new MyReceiver().onReceive(app, push);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Wraps the type and param in a system_message envelope that has a fixed url, and sends it as
     * an opened notification. The param is spliced in raw, so it must already be JSON object text
     * such as {}.
     */
    private Intent tap(int type, String param) {
        return push(JPushInterface.ACTION_NOTIFICATION_OPENED,
                "{\"event\":\"system_message\",\"way\":1,\"data\":{\"type\":" + type + ",\"url\":\"https://m.app-host.example/poster\",\"param\":" + param + "}}");
    }

    @Test
    public void aTappedMessageOpensTheScreenOfItsKind() {
        // Each tap takes exactly one started activity off the queue, so every kind is checked
        // right after its own tap. For example, type 2 opens MainActivity with STATE 2, and type 3
        // builds a news link from param id 55 with type 1.
        assertEquals(MsgActivity.class.getName(), tap(1, "{}").getComponent().getClassName());

        Intent home = tap(2, "{}");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(2, home.getIntExtra("STATE", 0));

        Intent news = tap(3, "{\"id\":\"55\"}");
        assertEquals(X5WebViewActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("https://m.app-host.example/news_detail?message_id=55&type=1", news.getStringExtra("url"));

        assertEquals(MYZDActivity.class.getName(), tap(4, "{\"id\":\"1\"}").getComponent().getClassName());
        Intent records = tap(7, "{\"id\":\"2\",\"store_id\":\"9\"}");
        assertEquals(JYJLActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("9", records.getStringExtra("SOTREID"));
        assertTrue(records.getBooleanExtra("STORESTATUS", false));

        assertEquals(MyTHQZActivity.class.getName(), tap(5, "{}").getComponent().getClassName());
        // Type 6 appends the param id to the host as a path. Type 9 takes the param id as a full
        // link and adds the stored invite code as its code query.
        assertEquals("https://m.app-host.example/activity/3", tap(6, "{\"id\":\"activity/3\"}").getStringExtra("url"));
        assertEquals(MyZSActivity.class.getName(), tap(8, "{}").getComponent().getClassName());
        assertEquals("https://m.app-host.example/poster/1?code=YKF10001",
                tap(9, "{\"id\":\"https://m.app-host.example/poster/1\"}").getStringExtra("url"));
    }

    @Test
    public void aSignedOutUserIsSentToLoginAndALoginNoticeSignsOut() {
        // With the token and user id cleared, a tap of type 5 opens LogActivity instead of
        // MyTHQZActivity.
        prefs.setUserToken("");
        prefs.setUserId("");
        assertEquals(LogActivity.class.getName(), tap(5, "{}").getComponent().getClassName());

        prefs.setUserToken("t");
        // A login_tips notice that is only received, not tapped, clears the stored token and opens
        // LogActivity. The showCode of 1 set by Net.loggedIn must survive this.
        Intent login = push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"event\":\"login_tips\",\"data\":{\"type\":0}}");
        assertEquals(LogActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", prefs.getUserToken());
        // the consent already given stays
        assertEquals(1, prefs.getShowCode());
    }

    @Test
    public void anArrivingPaymentIsSpokenWhenTheVoiceIsOn() {
        // BaseActivity.tts is static and is read only after a MainActivity has been set up. The
        // same engine reference is then inspected after both pushes.
        Robolectric.buildActivity(MainActivity.class).setup();
        TextToSpeech voice = BaseActivity.tts;
        String payment = "{\"event\":\"payment_voice\",\"data\":{\"type\":0,\"param\":{\"text\":\"云库房收款到账：1205.50元\"}}}";

        // The first payment arrives before CheckedEvent is stored, so nothing may be spoken.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, payment);
        assertEquals(null, shadowOf(voice).getLastSpokenText());

        // the voice setting (no screen of this app writes it: it is read as stored)
        app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("CheckedEvent", true).commit();
        // Once CheckedEvent is true, the same push is spoken. The amount 1205.50 is read as
        // Chinese number words (1205.5, with the trailing zero dropped) and never as digits.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, payment);
        String spoken = shadowOf(voice).getLastSpokenText();
        assertTrue(spoken, spoken.contains("一千二百零五点五元"));
        assertFalse(spoken, spoken.contains("1205"));
    }
}
