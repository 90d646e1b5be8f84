/*
 * Checks the innovation market screens against the stub server as user 10001: the counters and tab
 * lists of CXNewActivity, the refresh and paged loading of XMZZActivity, the name search of
 * SearchCXSCActivity, and CXSCAdapter on its own. The helpers imported from InnovationPublishTest
 * find the RecyclerView that holds a text, lay it out and tap its rows. Net.await polls until each
 * asynchronous load lands. Some tests reshape the stub store's projects before building a screen,
 * so that the screen loads the changed data.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.CXEntity;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.support.Screens;
import com.sydavan.yunkufang.ui.adapter.CXSCAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import stubs.server.Store;
import stubs.server.StubServer;

import static com.sydavan.yunkufang.ui.activity.InnovationPublishTest.click;
import static com.sydavan.yunkufang.ui.activity.InnovationPublishTest.findList;
import static com.sydavan.yunkufang.ui.activity.InnovationPublishTest.layOut;
import static com.sydavan.yunkufang.ui.activity.InnovationPublishTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The innovation market: its home with counters and three lists, the support list and the search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class InnovationMarketTest {

    private Store server;
    /**
     * Kept from the login so the detail URL, which embeds it, can be compared exactly.
     */
    private String token;

    @Before
    public void logIn() {
        // Each test gets a fresh server, and the app reads the token and user id from the shared
        // preferences.
        server = Net.freshServer();
        SharePrefHelper prefs = SharePrefHelper.getInstance();
        token = server.loginAs("13800000001");
        prefs.setUserToken(token);
        prefs.setUserId("10001");
        prefs.setShowCode(1);
    }

    @Test
    public void theMarketHomeCountsAndListsTheProjects() {
        CXNewActivity market = Robolectric.buildActivity(CXNewActivity.class).setup().get();
        TextView sold = market.findViewById(R.id.tv_jxsnum);
        // The counters come from the server; the test waits on one before reading the other.
        Net.await(() -> "215".contentEquals(sold.getText()));
        assertEquals("1", ((TextView) market.findViewById(R.id.tv_sucnum)).getText().toString());

        // "all" lists the projects on sale, the sold-out one too (the "on sale" tab leaves it out);
        // the support tab the one not on sale yet
        RecyclerView all = (RecyclerView) findList(market, "城市共享厨房");
        // Called only for its wait: the support tab's row must be shown as well before the all
        // tab's texts are checked.
        findList(market, "社区助农直播间");
        List<String> shown = Screens.texts(all);
        assertTrue(shown.toString(), shown.contains("售罄") && shown.contains("城市共享厨房") && !shown.contains("社区助农直播间"));

        // tapRow lays the list out first, because under Robolectric a RecyclerView has no view
        // holders until a layout pass. The started detail URL carries the token and project id 1.
        tapRow(all, 0);
        Intent detail = shadowOf(market).getNextStartedActivity();
        assertEquals("https://m.project-host.example/projectDetail?token=" + token + "&project_id=1", detail.getStringExtra("url"));
    }

    @Test
    public void aRefreshWithNothingOnSaleEndsTheRefresh() {
        // Moves every status-3 project to status 2 before the screen loads, so the all and on-sale
        // tabs come back empty while the support tab keeps its rows.
        for (JsonObject project : server.objects("projects")) {
            if (Store.num(project, "status") == 3) {
                project.addProperty("status", 2);
            }
        }
        CXNewActivity market = Robolectric.buildActivity(CXNewActivity.class).setup().get();
        View layout = market.findViewById(R.id.smartRefreshLayout);
        // the three tabs' first loads are in: "all" and "on sale" empty, "support" with its rows
        Net.await(() -> Screens.texts(layout).containsAll(Arrays.asList("暂无数据", "暂无在售项目", "社区助农直播间")));

        // pullDown comes from HomeShopTabTest. The refreshing label must appear and then go away,
        // which shows that a refresh returning empty lists still ends.
        HomeShopTabTest.pullDown(layout);
        assertTrue(Screens.texts(layout).contains("正在刷新..."));
        Net.await(() -> !Screens.texts(layout).contains("正在刷新..."));
    }

    @Test
    public void aFailedPullOfTheSupportListEndsSoTheNextPullRefreshesAgain() {
        XMZZActivity support = Robolectric.buildActivity(XMZZActivity.class).setup().get();
        RecyclerView list = (RecyclerView) findList(support, "社区助农直播间");
        // The row count before the failure is kept, so that a later recovery can be checked
        // against it.
        int shown = list.getAdapter().getItemCount();
        BGARefreshLayout layout = support.findViewById(R.id.swipeRefreshLayout);
        // With the stub server stopped, the refresh request fails, and the list is expected to
        // empty.
        StubServer.stop();
        layout.beginRefreshing();
        Net.await(() -> list.getAdapter().getItemCount() == 0);

        // Calling logIn() again builds a fresh server and session. The second pull refills the
        // list to its first count only if the failed refresh was ended.
        logIn();
        layout.beginRefreshing();
        Net.await(() -> list.getAdapter().getItemCount() == shown);
    }

    @Test
    public void aSecondPullUpWhileAPageIsOnItsWayAsksForNoOtherPage() {
        // sixty projects collecting support: three pages of twenty
        for (int i = 1; i <= 59; i++) {
            // Fifty-nine deep copies of project 4, with ids 101 to 159, plus project 4 itself make
            // the sixty.
            JsonObject project = server.find("projects", "id", "4").deepCopy();
            project.addProperty("id", String.valueOf(100 + i));
            server.list("projects").add(project);
        }
        XMZZActivity support = Robolectric.buildActivity(XMZZActivity.class).setup().get();
        RecyclerView list = (RecyclerView) findList(support, "社区助农直播间");
        Net.await(() -> list.getAdapter().getItemCount() == 20);
        BGARefreshLayout layout = support.findViewById(R.id.swipeRefreshLayout);
        // Two load-more calls back to back while the first page request is still in flight. Once
        // they settle, the list must hold 40 (one extra page), not 60.
        support.onBGARefreshLayoutBeginLoadingMore(layout);
        support.onBGARefreshLayoutBeginLoadingMore(layout);
        // Net.pending lists in-flight calls. Waiting until none targets /project-list makes sure a
        // duplicate request would already have landed before the count is checked.
        Net.await(() -> Net.pending().stream().noneMatch(call -> call.request().url().encodedPath().endsWith("/project-list")));
        assertEquals(40, list.getAdapter().getItemCount());

        // A third call made while idle loads the last page, bringing the list to 60.
        support.onBGARefreshLayoutBeginLoadingMore(layout);
        Net.await(() -> list.getAdapter().getItemCount() == 60);
    }

    @Test
    public void theSupportListSearchesByName() {
        XMZZActivity support = Robolectric.buildActivity(XMZZActivity.class).setup().get();
        findList(support, "社区助农直播间");
        // The name is absent from the support list before the search, so a row found later must
        // come from the search.
        assertFalse(Screens.texts(support.getWindow().getDecorView()).contains("智能社区储物柜"));

        click(support.findViewById(R.id.img_search));
        Intent searchIntent = shadowOf(support).getNextStartedActivity();
        SearchCXSCActivity search = Robolectric.buildActivity(SearchCXSCActivity.class, searchIntent).setup().get();
        EditText key = search.findViewById(R.id.et_search_key);
        key.setText("民宿");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = (RecyclerView) findList(search, "乡村民宿改造计划");
        // Only one project name contains 民宿, so exactly one row is expected.
        assertEquals(1, found.getAdapter().getItemCount());
    }

    @Test
    public void aSupportCardListFilledAfterItsEmptyPlaceholderShowsTheCards() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        CXSCAdapter adapter = new CXSCAdapter(host);
        list.setAdapter(adapter);
        // A single null item is bound and laid out first. Then a real item replaces it, and the
        // second layout must bind and show the name.
        adapter.setDatas(new ArrayList<>(Collections.singletonList((CXEntity.Item) null)));
        layOut(list);

        // Item is an inner class, so it has to be created through a CXEntity instance.
        CXEntity.Item project = new CXEntity().new Item();
        project.name = "社区助农直播间";
        project.votes_num = "12";
        project.support_num = "250";
        project.support_num_total = 1000;
        adapter.setDatas(new ArrayList<>(Collections.singletonList(project)));
        layOut(list);
        assertTrue(Screens.texts(list).contains("社区助农直播间"));
    }
}
