/*
 * Exercises the company screens against the stub server: WZActivity's list, SearchGxActivity's
 * keyword search and history tags, GXFragment's paged list, and MainNewFragment's banner click.
 * Each test logs in first and may add copies of company 3 to the server's companies list. It then
 * checks the shown counts against the server's companies and company_votes lists. Fragments are
 * added to a bare FragmentActivity with commitNow so their views exist at once. dragToEnd moves a
 * list with touch events, so further pages are reached the way a finger would reach them.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.database.gx.HistoryDataBaseInfo;
import com.sydavan.yunkufang.ui.activity.fragment.GXFragment;
import com.sydavan.yunkufang.ui.activity.fragment.MainNewFragment;
import com.sydavan.yunkufang.modle.entity.ImgEntity;
import com.sydavan.yunkufang.support.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import stubs.server.SearchApi;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company list (started by intent: no code opens it): inviting a company counts the user's invite; the store list's invite banner opens the invite page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HomeInviteTest extends HomeTestBase {

    /**
     * Company 1 starts at 12 invites. One tap on tv_yq must bring both the row and the server to
     * 13 and store one vote.
     */
    @Test
    public void anInvitedCompanyCountsOneMore() {
        logIn();
        WZActivity companies = Robolectric.buildActivity(WZActivity.class).setup().get();
        awaitShows(companies, "北京云仓科技有限公司");
        awaitShows(companies, "12人已邀请");

        RecyclerView list = companies.findViewById(R.id.recycler);
        // Taken before the click, so the wait reads the same row view the click went to.
        TextView invited = list.getChildAt(0).findViewById(R.id.tv_num);
        list.getChildAt(0).findViewById(R.id.tv_yq).performClick();
        Net.await(() -> "13人已邀请".equals(invited.getText().toString()));
        assertEquals("13", server.find("companies", "id", "1").get("votes_num").getAsString());
        assertEquals(1, server.list("company_votes").size());
    }

    @Test
    public void theCompanySearchFindsACompanyToInvite() {
        logIn();
        // opened as the company tab's search bar opens it
        SearchGxActivity search = Robolectric.buildActivity(SearchGxActivity.class).setup().get();
        awaitShows(search, "北京云仓科技有限公司");

        android.widget.EditText key = search.findViewById(R.id.et_search_key);
        key.setText("鲜果");
        // Acts as the keyboard's search key.
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        awaitShows(search, "上海鲜果贸易有限公司");
        RecyclerView list = search.findViewById(R.id.recycler);
        // The keyword must leave a single row.
        Net.await(() -> list.getChildCount() == 1);

        // Read before the click so the expected count follows the data. A start of 7 expects 8 on
        // the server and "8已邀请" in the row, without the 人 used by the company list.
        String before = server.find("companies", "id", "2").get("votes_num").getAsString();
        list.getChildAt(0).findViewById(R.id.img_yq_btn).performClick();
        Net.await(() -> server.list("company_votes").size() == 1);
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), server.find("companies", "id", "2").get("votes_num").getAsString());
        TextView count = list.getChildAt(0).findViewById(R.id.tv_yqnum);
        Net.await(() -> count.getText().toString().equals((Integer.parseInt(before) + 1) + "已邀请"));
    }

    @Test
    public void theCompanyTabListsTheCompaniesAndTheNextPage() {
        logIn();
        // Thirteen companies make a first page of ten, and dragging to the end must fetch the
        // other three.
        addTenCompanies();
        // nothing opens the tab: hosted as Android would host it
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment before the next line runs, so its views can be found.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GXFragment()).commitNow();
        awaitShows(host, "北京云仓科技有限公司");
        RecyclerView list = host.findViewById(R.id.recycler);
        Net.await(() -> list.getAdapter().getItemCount() == 10);
        dragToEnd(list);
        Net.await(() -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void theStoreListsInviteBannerOpensTheInvitePageForAUser() throws ReflectiveOperationException {
        logIn();
        // The invite code that the page address must end with.
        prefs.setHbYqm("YQ10001");
        // nothing opens the list: hosted as Android would host it, with the banner its reply would give
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainNewFragment stores = new MainNewFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, stores).commitNow();
        ImgEntity invite = new ImgEntity();
        invite.type = "3";
        java.lang.reflect.Field banners = MainNewFragment.class.getDeclaredField("banList");
        banners.setAccessible(true);
        ((java.util.List<ImgEntity>) banners.get(stores)).add(invite);

        stores.OnBannerClick(invite, 0);
        // The test expects no dialog to be showing, only the started X5WebViewActivity.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("inviteCode=YQ10001"));
    }

    /** Thirteen companies in all: a page of ten, then three. */
    private void addTenCompanies() {
        // Ten copies of company 3, with ids 101 to 110, are added to the companies the server
        // already holds.
        for (int i = 1; i <= 10; i++) {
            JsonObject company = server.find("companies", "id", "3").deepCopy();
            company.addProperty("id", String.valueOf(100 + i));
            server.list("companies").add(company);
        }
    }

    /** A finger drags the list up, again and again until its last row shows. */
    private static void dragToEnd(RecyclerView list) {
        // The list must use a LinearLayoutManager, or this cast throws.
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // Net.await runs the block again until it returns true, and each run that is not yet at
        // the end makes one drag.
        Net.await(() -> {
            // Done when the last row is visible. An empty list also ends at once, since both sides
            // are then -1.
            if (rows.findLastVisibleItemPosition() == list.getAdapter().getItemCount() - 1) {
                return true;
            }
            // One drag goes down near the bottom, makes ten moves 50 ms apart with each a tenth
            // higher, and lifts at the top at 550 ms. With a height of 1000, bottom is 990 and the
            // moves run 891, 792, and so on down to 0.
            long t = SystemClock.uptimeMillis();
            float x = list.getWidth() / 2f;
            float bottom = list.getHeight() - 10;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
            for (int i = 1; i <= 10; i++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, bottom * (10 - i) / 10, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 550, MotionEvent.ACTION_UP, x, 0, 0));
            return false;
        });
    }

    @Test
    public void aFailedLoadMoreLetsTheNextPullUpLoadThePage() {
        logIn();
        addTenCompanies();
        WZActivity companies = Robolectric.buildActivity(WZActivity.class).setup().get();
        RecyclerView list = companies.findViewById(R.id.recycler);
        Net.await(() -> list.getAdapter().getItemCount() == 10);
        AtomicBoolean failed = new AtomicBoolean();
        // Requests to this path now get a 502 with an empty body, and the flag records that one
        // arrived.
        StubServer.start().route("/app/rest/credcomp", r -> {
            failed.set(true);
            return StubServer.raw(502, "text/plain", new byte[0]);
        });
        try {
            dragToEnd(list);
            Net.await(failed::get);
        } finally {
            // Puts SearchApi's routes back on the stub server, even when the drag or the wait
            // throws, so the next pull-up can be answered.
            SearchApi.register(StubServer.start());
        }
        // Each round goes back to the top and drags to the end again, so a new pull-up follows the
        // failed one. The wait ends once all thirteen rows are there.
        Net.await(() -> {
            list.scrollToPosition(0);
            dragToEnd(list);
            return list.getAdapter().getItemCount() == 13;
        });
    }

    @Test
    public void aNewSearchOrHistoryTagStartsAtTheFirstPage() {
        logIn();
        // Stored history is cleared so the only tags are those of this test's searches.
        HistoryDataBaseInfo.getInstance(RuntimeEnvironment.getApplication()).clearDataBase();
        // twelve companies in Beijing: two pages of ten
        for (int i = 1; i <= 10; i++) {
            JsonObject company = server.find("companies", "id", "3").deepCopy();
            company.addProperty("id", String.valueOf(100 + i));
            company.addProperty("name", "北京分公司" + i);
            server.list("companies").add(company);
        }
        SearchGxActivity search = Robolectric.buildActivity(SearchGxActivity.class).setup().get();
        EditText key = search.findViewById(R.id.et_search_key);
        RecyclerView list = search.findViewById(R.id.recycler);
        key.setText("鲜果");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitShows(search, "上海鲜果贸易有限公司");
        key.setText("北京");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Ten rows are the first page of 北京.
        Net.await(() -> list.getAdapter().getItemCount() == 10);
        // the next page of 北京, then the tag of 鲜果
        dragToEnd(list);
        Net.await(() -> list.getAdapter().getItemCount() == 12);
        key.setText("");
        tap(search, "鲜果");
        // 鲜果 leaves a single row, so it shows only if the tag's search asks for the first page
        // again after 北京's second page.
        awaitShows(search, "上海鲜果贸易有限公司");
        // the tag of 北京 and its next page, then 鲜果 typed
        key.setText("");
        tap(search, "北京");
        Net.await(() -> list.getAdapter().getItemCount() == 10);
        dragToEnd(list);
        Net.await(() -> list.getAdapter().getItemCount() == 12);
        key.setText("鲜果");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The same check for a typed search that follows the 北京 tag's second page.
        awaitShows(search, "上海鲜果贸易有限公司");
    }
}
