/*
 * Logs a phone in on a fresh Store, seeds the prefs with its token, user id and show code, then
 * taps relative5 on SetActivity and waits for the screen to finish. The server must no longer know
 * the token and the stored token must be empty, while the show code set earlier stays at 1.
 */
package com.sydavan.yunkufang.ui.activity;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.support.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Logging out from the settings screen ends the session on the server and in the app. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutEndsTheSessionOnTheServerAndInTheApp() {
        Store server = Net.freshServer();
        SharePrefHelper prefs = SharePrefHelper.getInstance();
        String token = server.loginAs("13800000001");
        prefs.setUserToken(token);
        prefs.setUserId("10001");
        prefs.setShowCode(1);

        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        settings.findViewById(R.id.relative5).performClick();
        // The logout request is asynchronous; the settings screen finishing marks its end.
        Net.await(settings::isFinishing);

        assertNull(server.userForToken(token));
        assertEquals("", prefs.getUserToken());
        // the consent already given stays
        assertEquals(1, prefs.getShowCode());
    }
}
