/*
 * Drives the shop search screens, SearchMainActivity and SearchActivity, against the stub server,
 * with the history database emptied before each test. search() types a keyword and clicks
 * tv_search, while other steps use the keyboard action or tap a hot or history tag, so each way of
 * starting a search is covered. Results are read from the shown texts or counted on the adapter.
 * The history is read back from HistoryDataBaseInfo, and likes and pages are also checked on the
 * server's stores and votes lists.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.JsonObject;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.database.HistoryDataBaseInfo;
import com.sydavan.yunkufang.framwork.database.HistoryEntity;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.support.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shops tab's search: results, the history tags kept per search, hot tags, likes and further pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HomeSearchTest extends HomeTestBase {

    @Before
    public void noHistory() {
        // History starts empty so the tags and counts come only from this test.
        HistoryDataBaseInfo.getInstance(RuntimeEnvironment.getApplication()).clearDataBase();
        logIn();
    }

    private SearchMainActivity openSearch() {
        return Robolectric.buildActivity(SearchMainActivity.class).setup().get();
    }

    private static void search(Activity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.et_search_key)).setText(keyword);
        screen.findViewById(R.id.tv_search).performClick();
        // lets ButterKnife's click guard take clicks again
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the adapter's items, so rows not yet laid out still count.
     */
    private static int rows(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    /**
     * Reaches the search from the main screen's but2 tab and relative_search1. After a search for
     * 川味 and a new screen, the 川味 history tag must find the shop again and open its page.
     */
    @Test
    public void aSearchedShopIsFoundAgainFromItsHistoryTag() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.but2).performClick();
        main.findViewById(R.id.relative_search1).performClick();
        Intent opened = started(SearchMainActivity.class);

        SearchMainActivity screen = Robolectric.buildActivity(SearchMainActivity.class, opened).setup().get();
        awaitShows(screen, "火锅");
        // No 没有搜索结果 notice may show before any search.
        assertFalse(Screens.texts(screen.getWindow().getDecorView()).contains("没有搜索结果"));
        search(screen, "川味");
        awaitShows(screen, "川味小厨");
        // Finishing and opening a new screen shows that the tag comes from the stored history.
        screen.finish();

        screen = openSearch();
        awaitShows(screen, "川味");
        tap(screen, "川味");
        awaitShows(screen, "川味小厨");
        tap(screen, "川味小厨");
        // The trailing & keeps store 2 from matching a longer id such as 20.
        assertTrue(started(X5WebViewActivity.class).getStringExtra("url").contains("new_dp_detail?store_id=2&"));
    }

    @Test
    public void anEmptySearchIsRefused() {
        SearchMainActivity screen = openSearch();
        search(screen, "");
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        // The refused word is not kept.
        assertTrue(HistoryDataBaseInfo.getInstance(screen).queryEntit().isEmpty());
    }

    @Test
    public void aLikedShopCountsOnceMore() {
        SearchMainActivity screen = openSearch();
        search(screen, "川味");
        awaitShows(screen, "川味小厨");
        // findViewById returns the first matching view in the screen, which is the first row's.
        TextView likes = screen.findViewById(R.id.tv_zannum);
        // Store 2 starts at 31 likes. One click must make it 32 on screen and on the server, and
        // add one vote.
        assertEquals("31", likes.getText().toString());
        screen.findViewById(R.id.cb_zan).performClick();
        Net.await(() -> "32".equals(likes.getText().toString()));
        assertEquals("32", server.find("stores", "store_id", "2").get("vote_num").getAsString());
        assertEquals(1, server.list("votes").size());
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typedSearchesAfterAHotTagAreKeptInTheHistoryAgain() {
        SearchMainActivity screen = openSearch();
        EditText key = screen.findViewById(R.id.et_search_key);
        awaitShows(screen, "火锅");
        // a hot tag, its word searched again from the keyboard, then a word typed and searched
        tap(screen, "火锅");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search(screen, "川味");
        // the same with the search button first and the keyboard after
        key.setText("");
        tap(screen, "超市");
        search(screen, "超市");
        key.setText("便利");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Set<String> kept = new HashSet<>();
        for (HistoryEntity entry : HistoryDataBaseInfo.getInstance(screen).queryEntit()) {
            kept.add(entry.content);
        }
        assertEquals(new HashSet<>(Arrays.asList("川味", "便利")), kept);
    }

    @Test
    public void aWordSearchedAgainKeepsAFullHistory() {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText key = screen.findViewById(R.id.et_search_key);
        for (String keyword : new String[] {"川味", "火锅", "超市", "便利", "烧烤", "水果", "超市"}) {
            key.setText(keyword);
            key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // Seven searches with 超市 twice make six distinct words, and six entries are expected.
        assertEquals(6, HistoryDataBaseInfo.getInstance(screen).queryEntit().size());
    }

    @Test
    public void furtherPagesFollowTheSearchTheyBelongTo() {
        // Twelve copies of store 5, named 社区便利店1 to 社区便利店12, all match both 便利 and 社区便利.
        for (int i = 1; i <= 12; i++) {
            JsonObject store = server.find("stores", "store_id", "5").deepCopy();
            store.addProperty("store_id", String.valueOf(100 + i));
            store.addProperty("name", "社区便利店" + i);
            server.list("stores").add(store);
        }
        // the shops tab's search, and the search of a category's shop list
        Intent ofCategory = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("TYPE", 6);
        // The same checks run on both screens; the second is SearchActivity with an int TYPE of 6.
        for (Activity screen : new Activity[] {openSearch(), Robolectric.buildActivity(SearchActivity.class, ofCategory).setup().get()}) {
            for (String keyword : new String[] {"便利", "社区便利"}) {
                search(screen, keyword);
                // The first page is ten rows, and the load-more handler must bring the other two.
                // The second keyword shows that a new search starts again at the first page.
                Net.await(() -> rows(screen) == 10);
                ((BGARefreshLayout.BGARefreshLayoutDelegate) screen).onBGARefreshLayoutBeginLoadingMore(null);
                Net.await(() -> rows(screen) == 12);
                // a full first page is not the last one
                assertNotEquals("加载完成", ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
