/*
 * Drives the unclaimed-store screens against the in-memory Store: WRLActivity lists a city's
 * stores from its CITY extra, and SearchRLActivity finds them by a typed key. On both screens,
 * clicking the row of store 11 starts a web page activity whose URL begins with that store's claim
 * address. The list screen also takes a like, which is checked on screen and in the server's
 * stores and votes. Each test logs in first through ShopsTest.login, ShopsTest.letClicksThrough
 * runs after each one, and rows are found by their text with ShopsTest's row and assertShows.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.support.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Store;

import static com.sydavan.yunkufang.ui.activity.ShopsTest.assertShows;
import static com.sydavan.yunkufang.ui.activity.ShopsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The unclaimed stores: the list of a city and the search, each opening a store's claim page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ShopsUnclaimedTest {

    /**
     * The Store that login hands back; tests read its stores and votes tables after tapping to see
     * what the server took.
     */
    private Store server;

    @Before
    public void setUp() throws ReflectiveOperationException {
        server = ShopsTest.login("13800000001", "10001");
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        ShopsTest.letClicksThrough();
    }

    @Test
    public void theUnclaimedStoresOfACityOpenTheirClaimPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WRLActivity.class).putExtra("CITY", "北京");
        WRLActivity screen = Robolectric.buildActivity(WRLActivity.class, intent).setup().get();
        assertShows(screen, "街角甜品屋");
        assertShows(screen, "干净洗衣房");
        // A seed store that must not be among this city's unclaimed ones.
        assertFalse(Screens.texts(screen.recycler).contains("老北京涮肉馆"));

        row(screen.recycler, "干净洗衣房").performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The URL is also the failure message, so a wrong one gets printed; only the part up to
        // the store id is fixed.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith("https://m.storefront.example/dp_rl?store_id=11&"));
    }

    @Test
    public void likingAnUnclaimedStoreCountsOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WRLActivity.class).putExtra("CITY", "北京");
        WRLActivity screen = Robolectric.buildActivity(WRLActivity.class, intent).setup().get();
        assertShows(screen, "干净洗衣房");
        View row = row(screen.recycler, "干净洗衣房");
        TextView count = row.findViewById(R.id.tv_zannum);
        assertEquals("1", count.getText().toString());

        row.findViewById(R.id.cb_zan).performClick();
        // The like goes out as a request, so this polls until the count turns from 1 to 2 before
        // the server's vote_num is read.
        Net.await(() -> "2".contentEquals(count.getText()));
        assertEquals("2", Store.str(server.find("stores", "store_id", "11"), "vote_num"));
        // a liked store takes no second like
        row.findViewById(R.id.cb_zan).performClick();
        // After both clicks the votes table holds a single entry.
        assertEquals(1, server.list("votes").size());
    }

    @Test
    public void searchingTheUnclaimedStoresFindsByNameAndOpensTheClaimPage() {
        SearchRLActivity screen = Robolectric.buildActivity(SearchRLActivity.class).setup().get();
        screen.et_search_key.setText("洗衣");
        // Sends the keyboard's search action to the field, the way a tap on the search key would.
        screen.et_search_key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertShows(screen, "干净洗衣房");
        assertFalse(Screens.texts(screen.recycler).contains("街角甜品屋"));

        row(screen.recycler, "干净洗衣房").performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        // Unlike the city list, the search opens MyWebViewActivity and passes the address under
        // the key URL rather than url.
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("URL").startsWith("https://m.shop-search.example/dp_rl?store_id=11&"));
    }

    @Test
    public void anEmptySearchIsRefused() {
        SearchRLActivity screen = Robolectric.buildActivity(SearchRLActivity.class).setup().get();
        // Nothing was typed, so only the refusal toast is checked.
        screen.et_search_key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要搜索的店铺", ShadowToast.getTextOfLatestToast());
    }
}
