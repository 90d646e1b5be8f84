/*
 * Builds MainActivity against a fresh server, opens one of its five tab buttons, then waits for
 * texts of the seed data to show. open tears down the activity built before it, so a test may
 * reopen a tab after changing the stored session. assertShows polls the window's texts for up to
 * five seconds. The My tab is checked for a visitor, for a logged-in user whose nickname changes
 * on the server, and for a token the server rejects; the Shop tab's search is checked for a
 * visitor.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.support.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The five tabs of MainActivity, each filled from the server replacement through its presenter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class TabsTest {

    private Store server;
    private MainActivity main;
    /**
     * Kept across open calls so the earlier MainActivity can be taken through to its end before a
     * new one is built.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        server = Net.freshServer();
    }

    private void open(int tab) {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // but1 is the tab shown on start, so only the other tabs need a click.
        if (tab != R.id.but1) {
            main.findViewById(tab).performClick();
        }
    }

    /** Waits until the screen shows the text, then checks that it does. */
    private void assertShows(String text) {
        View root = main.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 5000;
        Net.await(() -> Screens.texts(root).contains(text) || System.currentTimeMillis() > end);
        // After the deadline the wait stops and this fails, listing every text the window held.
        assertTrue(text + " in " + Screens.texts(root), Screens.texts(root).contains(text));
    }

    @Test
    public void homeShowsTheEntriesGroupBuysAndStores() {
        open(R.id.but1);
        assertShows("老北京涮肉馆");
        assertShows("东北五常大米10斤装");
        assertShows("商户入驻");
    }

    @Test
    public void shopTabListsTheStores() {
        open(R.id.but2);
        assertShows("老北京涮肉馆");
        assertShows("9.5折");
        assertFalse(Screens.texts(main.getWindow().getDecorView()).contains("店铺封禁"));
    }

    @Test
    public void picksTabShowsTheGroupBuyPicks() {
        open(R.id.but3);
        assertShows("云南古树普洱茶饼");
        assertShows("128.00");
    }

    @Test
    public void studyTabShowsArticlesAndVideos() {
        open(R.id.but4);
        assertShows("新手开店的五个小技巧");
        assertShows("三分钟了解云库房");
    }

    @Test
    public void myTabShowsTheLoggedInUserAndAVisitorTheLoginHint() {
        open(R.id.but5);
        assertShows("点击登录/注册");

        SharePrefHelper prefs = SharePrefHelper.getInstance();
        // The seed user's session, taken from the server's login, is stored before the tab is
        // built again.
        prefs.setUserToken(server.loginAs("13800000001"));
        prefs.setUserId("10001");
        prefs.setUserName("测试用户");
        open(R.id.but5);
        assertShows("测试用户");
        // the mobile comes with the server's answer, so no older answer is still on its way below
        assertShows("13800000001");

        // coming back to the tab asks the server again
        server.userByMobile("13800000001").addProperty("nickname", "新昵称");
        // Away to the home tab and back, which sends the My tab's request again and brings in the
        // new nickname.
        main.findViewById(R.id.but1).performClick();
        main.findViewById(R.id.but5).performClick();
        assertShows("新昵称");
    }

    @Test
    public void anExpiredSessionOnTheMyTabIsClearedAndSentToLogIn() {
        SharePrefHelper prefs = SharePrefHelper.getInstance();
        // A token the server doesn't accept; the tab switch below has the tab send it once more.
        prefs.setUserToken("expired-token");
        prefs.setUserId("10001");
        open(R.id.but5);
        main.findViewById(R.id.but1).performClick();
        main.findViewById(R.id.but5).performClick();

        Net.await(main::isFinishing);
        // The rejected session is cleared to an empty token, and the screen finishes with
        // LogActivity started.
        assertEquals("", prefs.getUserToken());
        assertEquals(LogActivity.class.getName(),
                shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVisitorTappingSearchIsSentToTheLoginScreenEachTime() {
        // Two rounds, each on a freshly built MainActivity, so the tap must lead to the login
        // screen again, not only the first time.
        for (int visit = 0; visit < 2; visit++) {
            open(R.id.but2);
            main.findViewById(R.id.relative_search1).performClick();
            // peek waits without taking the intent, so the next line can still take it off the
            // queue.
            Net.await(() -> shadowOf(main.getApplication()).peekNextStartedActivity() != null);
            assertEquals(LogActivity.class.getName(),
                    shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
            // the screen that asked hears that one-click login is unavailable and closes its wait dialog
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
