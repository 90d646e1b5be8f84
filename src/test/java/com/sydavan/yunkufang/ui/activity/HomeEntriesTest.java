/*
 * Robolectric tests check that the home tab's entry icons, two banners, group-buy strip, activity
 * popup and refresh controls reach their screens and pages against a stub server. Each test logs
 * in with the red packet marked as already shown and the invite code YKF10001 stored, and that
 * code is expected in several page links. home() builds a fresh MainActivity and waits until the
 * banner reply and the lists have settled. nextPage and tapBanner wait for the next started
 * activity, and clicks() reads the server's per-channel click counter. The failure tests stop the
 * StubServer and bring a new one up with Net.freshServer.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.JsonObject;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.support.Screens;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's entry icons, banners, group-buy strip and activity popup lead to their screens and pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HomeEntriesTest extends HomeTestBase {

    /**
     * Replaced on every home() call, so a test that calls home() twice works on the newest
     * activity.
     */
    private MainActivity main;

    @Before
    public void openHome() {
        logIn();
        // the red packet has popped up before, which kept the user's invite code
        prefs.setIsShowHB(1);
        // Tests expect this code to appear as code=YKF10001 in the page links.
        prefs.setHbYqm("YKF10001");
    }

    private void home() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the entry icons are placeholders under the same titles until the banner's reply is laid out
        RecyclerView entries = main.findViewById(R.id.typerecycler);
        // Taps that come before this point could hit placeholder icons instead of the real
        // entries.
        Net.await(() -> main.findViewById(R.id.hdbanner).getVisibility() == View.VISIBLE && !entries.hasPendingAdapterUpdates());
        awaitShows(main, "商户入驻");
        // One text from the entry list and one from the group-buy strip, so both lists are filled
        // before any tap.
        awaitShows(main, "东北五常大米10斤装");
    }

    private String nextPage() {
        // Some pages open only after an asynchronous reply, so this polls before started() takes
        // the intent.
        Net.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return started(X5WebViewActivity.class).getStringExtra("url");
    }

    /**
     * Taps the banner's first page until it opens something (the banner turns its pages by itself
     * and is filled again when the home data comes back, so the page is looked for each time).
     */
    private void tapBanner(int id) {
        Banner<?, ?> banner = main.findViewById(id);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        Net.await(() -> {
            for (int i = 0; i < pages.getChildCount(); i++) {
                // Children not attached to the adapter report a negative position and are skipped.
                int position = pages.getChildAdapterPosition(pages.getChildAt(i));
                // getRealPosition maps the banner's looping position back to a data index, so 0
                // marks any child showing the first item.
                if (position >= 0 && banner.getAdapter().getRealPosition(position) == 0) {
                    pages.getChildAt(i).performClick();
                    break;
                }
            }
            // The polling repeats the scan and tap until some activity has been started.
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
    }

    private int clicks(String channel) {
        // A channel with no row yet counts as 0, so the awaits below can poll before the first
        // click is recorded.
        JsonObject row = server.find("channel_clicks", "channel", channel);
        return row == null ? 0 : row.get("count").getAsInt();
    }

    @Test
    public void entriesOpenTheirScreensAndPages() {
        home();
        tap(main, "签到");
        started(MyZSActivity.class);
        tap(main, "库房拼团");
        // The group-buy list link carries the logged-in user's token from prefs.
        assertTrue(nextPage().startsWith("https://m.store.example/groupBooking/goods?token=" + prefs.getUserToken()));
        tap(main, "水底乐园");
        assertEquals("https://m.store.example/water/index?code=YKF10001", nextPage());
        tap(main, "项目发布");
        started(CXPublishProjectActivity.class);
        tap(main, "商户入驻");
        // This screen starts late, after a reply, so the test waits before started() reads it.
        Net.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        started(RLSubActivity.class);
        tap(main, "东北五常大米10斤装");
        assertTrue(nextPage().contains("/groupBooking/goodsDetail?token="));
    }

    @Test
    public void bannersOpenTheirPagesAndCountTheirChannel() {
        home();
        tapBanner(R.id.banner);
        assertEquals("https://m.store.example/groupBooking/goods?code=YKF10001", nextPage());
        tapBanner(R.id.hdbanner);
        assertEquals("https://m.store.example/market/spring?token=" + prefs.getUserToken(), nextPage());
        // The click is reported to the server asynchronously, so the count is polled until it
        // reaches 1.
        Net.await(() -> clicks("market_spring") == 1);
    }

    @Test
    public void theActivityPopupShowsOnceAndOpensItsPage() {
        // Turns the popup on in the stub's home_banner section before the home reply is requested.
        server.section("home_banner").getAsJsonObject("bounced").addProperty("status", 1);
        home();
        Net.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Tapping the popup image opens the newcomer page with the invite code.
        popup.getContentView().findViewById(R.id.img).performClick();
        assertEquals("https://m.store.example/newcomer?code=YKF10001", nextPage());
        Net.await(() -> clicks("pop_newcomer") == 1);
        // next time only the floating button shows
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_hd).getVisibility());
        // A second home screen shows only the floating button, and this test asserts only that
        // button.
        home();
        // the button is set by the banner's reply, which comes apart from the lists home() waits for
        Net.await(() -> main.findViewById(R.id.img_hd).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_hd).getVisibility());
    }

    @Test
    public void aFailedRefreshEndsSoTheNextPullRefreshesAgain() {
        home();
        BGARefreshLayout layout = main.findViewById(R.id.swipeRefreshLayout);
        // With the server gone, the pull fails and should end with a toast and the empty view.
        StubServer.stop();
        layout.beginRefreshing();
        Net.await(() -> "当前网络差".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_nosj).getVisibility());

        // A new server and a second pull prove the failed refresh ended and did not leave the
        // layout stuck.
        Net.freshServer();
        layout.beginRefreshing();
        awaitShows(main, "老北京涮肉馆");
    }

    @Test
    public void aFailedLoadMoreKeepsTheStoresShown() {
        home();
        awaitShows(main, "老北京涮肉馆");
        RecyclerView list = main.findViewById(R.id.recycler);
        // The row count is taken before the failing load-more, so nothing loaded earlier may be
        // lost.
        int rows = list.getAdapter().getItemCount();
        BGARefreshLayout layout = main.findViewById(R.id.swipeRefreshLayout);
        StubServer.stop();
        // the list's end reached: the refresh layout asks the home tab for more
        main.mainFragment.onBGARefreshLayoutBeginLoadingMore(layout);
        assertTrue(Screens.texts(layout).contains("加载更多数据"));
        Net.await(() -> ShadowToast.showedToast("当前网络差"));
        assertEquals(rows, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_nosj).getVisibility());
        // The loading footer text must be gone after the failure.
        assertFalse(Screens.texts(layout).contains("加载更多数据"));
    }
}
