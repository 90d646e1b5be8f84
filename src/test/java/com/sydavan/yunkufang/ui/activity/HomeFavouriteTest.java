/*
 * Drives the favourites screen, SCActivity, through Robolectric against the stub server. Each test
 * logs in, adds to the server's favorites and stores lists, builds the screen, and then reads both
 * the shown rows and the server's lists. Robolectric only records a screen started by a click, so
 * the test builds the next activity from the recorded intent. Waits go through Net.await on a
 * condition, and rows are counted on the list's adapter.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.support.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The favourite shops of the My tab: a shop kept on its store page is listed, and deleting it drops it on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HomeFavouriteTest extends HomeTestBase {

    /**
     * Reaches the favourites from the main screen by clicking but5 and then relative612. Besides
     * the kept store 1, the test expects this user's favourite of store 2 to be on the server
     * already. So two rows show, and deleting the first must remove 老北京涮肉馆.
     */
    @Test
    public void aKeptShopIsListedAndDeleted() {
        logIn();
        // the store page keeps the shop
        keepShopOne();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.but5).performClick();
        main.findViewById(R.id.relative612).performClick();
        // Robolectric records a started activity without running it, so the recorded intent builds
        // the favourites screen.
        Intent opened = started(SCActivity.class);
        SCActivity favourites = Robolectric.buildActivity(SCActivity.class, opened).setup().get();
        awaitShows(favourites, "老北京涮肉馆");
        awaitShows(favourites, "川味小厨");

        RecyclerView list = favourites.findViewById(R.id.recycler);
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        // Waiting until one row is left makes sure the delete's answer was handled before the
        // toast and the server list are read.
        Net.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(shown(favourites.getWindow().getDecorView(), "老北京涮肉馆"));
        assertEquals(1, server.list("favorites").size());
        assertEquals("2", server.list("favorites").get(0).getAsJsonObject().get("store_id").getAsString());
    }

    /**
     * Deletes the first row, waits until its answer is queued but not yet run, then deletes the
     * second row; the test expects both to go.
     */
    @Test
    public void twoRowsDeletedBeforeTheFirstAnswerBothGo() throws InterruptedException {
        logIn();
        keepShopOne();
        SCActivity favourites = Robolectric.buildActivity(SCActivity.class).setup().get();
        awaitShows(favourites, "川味小厨");
        RecyclerView list = favourites.findViewById(R.id.recycler);
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        // the first answer is waiting on the main thread, not yet handled, when the last row is deleted
        for (int i = 0; i < 2000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(5);
        }
        list.getChildAt(1).findViewById(R.id.delete).performClick();
        Net.await(() -> server.list("favorites").isEmpty() && list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aFailedPullOfTheFavouritesEndsSoTheNextPullRefreshesAgain() {
        logIn();
        SCActivity favourites = Robolectric.buildActivity(SCActivity.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.recycler);
        awaitShows(favourites, "川味小厨");
        BGARefreshLayout layout = favourites.findViewById(R.id.swipeRefreshLayout);
        // With the stub server stopped the pull fails, and the test expects the failure to empty
        // the list.
        StubServer.stop();
        layout.beginRefreshing();
        Net.await(() -> list.getAdapter().getItemCount() == 0);

        server = Net.freshServer();
        // The fresh server is logged into again. The second pull can only start if the failed one
        // has ended, and it then shows the one favourite the fresh server holds.
        logIn();
        layout.beginRefreshing();
        Net.await(() -> list.getAdapter().getItemCount() == 1);
    }

    /** The user keeps store 1 as a favourite, as the store page does. */
    private void keepShopOne() {
        JsonObject kept = new JsonObject();
        // The same user id as the logged-in user, so the favourite belongs to the list that is
        // shown.
        kept.addProperty("user_id", "10001");
        kept.addProperty("store_id", "1");
        // Seconds since the epoch, written as a string like the other fields.
        kept.addProperty("create_ts", String.valueOf(System.currentTimeMillis() / 1000));
        server.list("favorites").add(kept);
    }

    @Test
    public void aFullPageOfFavouritesIsNotTheLast() {
        logIn();
        // Fifteen copies of store 5 are added as stores 101 to 115, kept with create_ts 1700000001
        // to 1700000015. With the favourite already on the server that makes sixteen: a full first
        // page of fifteen, and one more.
        for (int i = 1; i <= 15; i++) {
            // deepCopy leaves the seeded store 5 untouched.
            JsonObject store = server.find("stores", "store_id", "5").deepCopy();
            store.addProperty("store_id", String.valueOf(100 + i));
            store.addProperty("name", "社区便利店" + i);
            server.list("stores").add(store);
            JsonObject kept = new JsonObject();
            kept.addProperty("user_id", "10001");
            kept.addProperty("store_id", String.valueOf(100 + i));
            kept.addProperty("create_ts", String.valueOf(1700000000 + i));
            server.list("favorites").add(kept);
        }
        SCActivity favourites = Robolectric.buildActivity(SCActivity.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.recycler);
        Net.await(() -> list.getAdapter().getItemCount() == 15);
        // Calls the load-more handler directly, with no layout, in place of a pull-up.
        favourites.onBGARefreshLayoutBeginLoadingMore(null);
        Net.await(() -> list.getAdapter().getItemCount() == 16);
        assertNotEquals("加载完成", ShadowToast.getTextOfLatestToast());
    }
}
