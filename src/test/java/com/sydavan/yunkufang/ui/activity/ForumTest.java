/*
 * Robolectric tests for the forum screens: asking a question with a photo, answering a thread, the
 * three lists of MineCoolAnswerActivity, and the paged thread search with its history tags. Each
 * test starts from the logged-in Store that Net.loggedIn returns, drives the screens by typing and
 * tapping, then checks the forum_threads and forum_posts records the Store holds. arrived reads a
 * private field by reflection, so a test can wait until a screen has received data it keeps for
 * later; ForumCentreTest uses it too. The failure tests stop StubServer, wait for the screen's
 * failed state, then start a new Store and check that a pull or a resume loads again.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.JsonObject;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.server.Store;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forum: asking, answering, my questions, answers and history, and the thread search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ForumTest {

    /**
     * The Store behind the stub server; logIn sets it and the failure tests set it again after
     * StubServer.stop, so assertions read this field rather than an earlier copy.
     */
    private Store server;

    @Before
    public void logIn() {
        // Every test starts from the same logged-in state, so the thread counts the tests check
        // start from the same records.
        server = Net.loggedIn("13800000001");
    }

    @After
    public void idle() {
        // Runs the main looper's queued tasks so callbacks posted by this test's screens run
        // before it ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text of the EditText with this id on the screen.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Waits until the view shows the text, then checks that it does. */
    private static void assertShows(View root, String text) {
        // The 5-second deadline is part of the await condition, so the wait always ends; the
        // assertion then fails with every text shown when the text never came.
        long end = System.currentTimeMillis() + 5000;
        Net.await(() -> Screens.texts(root).contains(text) || System.currentTimeMillis() > end);
        assertTrue(text + " in " + Screens.texts(root), Screens.texts(root).contains(text));
    }

    /** Whether the screen's field has been set (an answer the screen keeps for later has arrived). */
    static boolean arrived(Object screen, String field) {
        // getDeclaredField looks only at fields declared on the screen's own class, not on its
        // superclasses. A missing or unreadable field throws an AssertionError instead of
        // returning false, so a misspelt field name fails at once rather than waiting forever.
        try {
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(screen) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Keeps the Store's order and matches user_id as a string, so a thread whose user_id is
     * missing or differs is left out.
     */
    private static List<JsonObject> threadsOf(Store server, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : server.objects("forum_threads")) {
            if (userId.equals(Store.str(t, "user_id"))) {
                out.add(t);
            }
        }
        return out;
    }

    @Test
    public void askingAQuestionWithAPhotoShowsItUnderMyQuestions() throws Exception {
        // entity is the field the upload credentials arrive in; the photo is picked only after it
        // is set, so the upload can start at once.
        IssueActivity ask = Robolectric.buildActivity(IssueActivity.class).setup().get();
        Net.await(() -> arrived(ask, "entity"));
        File photo = File.createTempFile("ask", ".png");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Calls onActivityResult with the picker's request code and a select_result list holding
        // one temporary three-byte file, as the image picker would return it.
        ask.onActivityResult(IssueActivity.REQUEST_CODE_SELECT, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        type(ask, R.id.et_ask, "提货凭证可以转送给朋友吗？");
        type(ask, R.id.et_askDetail, "想把多余的凭证送人");
        ask.findViewById(R.id.tv_save).performClick();
        Net.await(ask::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        JsonObject thread = server.find("forum_threads", "title", "提货凭证可以转送给朋友吗？");
        assertEquals("10001", Store.str(thread, "user_id"));
        assertEquals("想把多余的凭证送人", Store.str(thread, "content"));
        // The img address must start with the upload host's prefix, which shows the photo was
        // uploaded before the thread was saved.
        assertTrue(Store.str(thread, "img"), Store.str(thread, "img").startsWith("https://images.example/oss/page/viewpage.action/"));

        MineCoolAnswerActivity mine = Robolectric.buildActivity(MineCoolAnswerActivity.class).setup().get();
        assertShows(mine.findViewById(R.id.rv_CoolAsk), "提货凭证可以转送给朋友吗？");
        // A new question shows in the list with the no-answer text, as it has no replies yet.
        assertShows(mine.findViewById(R.id.rv_CoolAsk), "暂无回答");
    }

    @Test
    public void publishingAPhotoBeforeTheUploadCredentialsArriveAsksForThemAgain() throws Exception {
        File photo = File.createTempFile("ask", ".png");
        Files.write(photo.toPath(), new byte[] {4, 5, 6});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // ask is declared outside the block so it can be used after the monitor is released and
        // answers begin.
        IssueActivity ask;
        // the server answers nothing while the test holds its state
        synchronized (server) {
            ask = Robolectric.buildActivity(IssueActivity.class).setup().get();
            ask.onActivityResult(IssueActivity.REQUEST_CODE_SELECT, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", picked));
            type(ask, R.id.et_ask, "门店照片怎么上传？");
            // The publish happens while entity is still null, and the screen answers with a
            // please-wait toast instead of publishing.
            ask.findViewById(R.id.tv_save).performClick();
            assertEquals("请稍后", ShadowToast.getTextOfLatestToast());
        }
        // Once the monitor is released the credentials arrive, and the second publish both uploads
        // the photo and saves the thread.
        Net.await(() -> arrived(ask, "entity"));
        ask.findViewById(R.id.tv_save).performClick();
        Net.await(ask::isFinishing);
        assertTrue(Store.str(server.find("forum_threads", "title", "门店照片怎么上传？"), "img").startsWith("https://images.example/oss/"));
    }

    @Test
    public void aQuestionWithoutATitleIsRefused() {
        IssueActivity ask = Robolectric.buildActivity(IssueActivity.class).setup().get();
        type(ask, R.id.et_askDetail, "只有描述");
        ask.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入您要发布的问题", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
        // The user keeps the two threads the Store starts with, so nothing was saved for the
        // refused question.
        assertEquals(2, threadsOf(server, "10001").size());
    }

    @Test
    public void deletingMyQuestionRemovesItsRowAndTheThread() {
        MineCoolAnswerActivity mine = Robolectric.buildActivity(MineCoolAnswerActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.rv_CoolAsk);
        assertShows(rows, "创新项目的回报多久到账？");
        // The row also shows the question's answer count.
        assertShows(rows, "1条回答");

        // newest first: the row of "创新项目的回报多久到账？" comes first
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        // The toast marks when the delete call has come back; only then are the rows and the Store
        // checked.
        Net.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Screens.texts(rows).contains("创新项目的回报多久到账？"));
        // Exactly one of the user's two threads remains, and it is the one whose row was not
        // deleted.
        assertEquals(1, threadsOf(server, "10001").size());
        assertEquals("提货券过期了还能使用吗？", Store.str(threadsOf(server, "10001").get(0), "title"));
    }

    @Test
    public void answeringAThreadShowsTheAnswerUnderMyAnswers() {
        // The screen takes the thread to answer from the thread_id and title extras and shows that
        // title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishAnswerActivity.class)
                .putExtra("thread_id", "5").putExtra("title", "店铺装修风格怎么选？");
        PublishAnswerActivity answer = Robolectric.buildActivity(PublishAnswerActivity.class, intent).setup().get();
        assertShows(answer.getWindow().getDecorView(), "店铺装修风格怎么选？");
        type(answer, R.id.et_askDetail, "简洁明亮，突出主营商品。");
        answer.findViewById(R.id.tv_save).performClick();
        Net.await(answer::isFinishing);
        assertEquals("回答成功", ShadowToast.getTextOfLatestToast());
        JsonObject post = server.find("forum_posts", "content", "简洁明亮，突出主营商品。");
        // The saved post is linked to thread "5" from the extra.
        assertEquals("5", Store.str(post, "thread_id"));

        MineCoolAnswerActivity mine = Robolectric.buildActivity(MineCoolAnswerActivity.class).setup().get();
        // The answer count on the tab includes the answer just posted.
        assertShows(mine.findViewById(R.id.tv_AskCount), "3次回答");
        RecyclerView rows = mine.findViewById(R.id.rv_CoolAnswer);
        assertShows(rows, "店铺装修风格怎么选？");
        assertShows(rows, "简洁明亮，突出主营商品。");
        assertShows(rows, "会员日积分翻倍，老顾客回来得多。");
    }

    @Test
    public void deletingMyAnswerRemovesItAndItsEmptyThread() {
        MineCoolAnswerActivity mine = Robolectric.buildActivity(MineCoolAnswerActivity.class).setup().get();
        RecyclerView threads = mine.findViewById(R.id.rv_CoolAnswer);
        assertShows(threads, "小店如何提高复购率？");
        // Each thread row in the answers list holds its own RecyclerView of answers; the first
        // answer of the first thread is deleted.
        RecyclerView answers = threads.getChildAt(0).findViewById(R.id.rv_CoolAnswerItem);
        answers.getChildAt(0).findViewById(R.id.delete).performClick();
        Net.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The Store drops post 2, the deleted answer.
        assertEquals(null, server.find("forum_posts", "id", "2"));
        // the list shows the change once it is laid out again
        Net.await(() -> !Screens.texts(threads).contains("小店如何提高复购率？"));
        assertTrue(Screens.texts(threads).contains("新店开业怎么做活动引流？"));
    }

    @Test
    public void historyListsTheAnswersReadByThread() {
        MineCoolAnswerActivity mine = Robolectric.buildActivity(MineCoolAnswerActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.rv_CoolRecord);
        assertShows(rows, "新店开业怎么做活动引流？");
        assertShows(rows, "发传单不如做好线上团购。");
        assertShows(rows, "提货券过期了还能使用吗？");
        assertShows(rows, "过期后可以联系客服申请延期。");
        // The first text the history list shows is the first thread's title, so the order of the
        // threads is checked as well as their content.
        assertEquals("新店开业怎么做活动引流？", Screens.texts(rows).get(0));
    }

    @Test
    public void myAnswersThatFailedToLoadShowWhenTheScreenComesBack() {
        // The server is stopped before the screen is built, so the answers list fails on its first
        // load.
        StubServer.stop();
        ActivityController<MineCoolAnswerActivity> mine = Robolectric.buildActivity(MineCoolAnswerActivity.class).setup();
        RecyclerView rows = mine.get().findViewById(R.id.rv_CoolAnswer);
        // On a failed load the screen hides the list's parent.
        Net.await(() -> ((View) rows.getParent()).getVisibility() == View.GONE);

        server = Net.loggedIn("13800000001");
        // Pausing and resuming is enough to load again with the new Store; the list then comes
        // back and is shown.
        mine.pause().resume();
        assertShows(rows, "小店如何提高复购率？");
        assertTrue(rows.isShown());
    }

    @Test
    public void aFailedPullOfTheHistoryEndsSoTheNextPullRefreshesAgain() {
        MineCoolAnswerActivity mine = Robolectric.buildActivity(MineCoolAnswerActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.rv_CoolRecord);
        assertShows(rows, "新店开业怎么做活动引流？");
        // The refresh layout is the history list's direct parent.
        BGARefreshLayout layout = (BGARefreshLayout) rows.getParent();
        StubServer.stop();
        layout.beginRefreshing();
        // A failed pull hides the history list.
        Net.await(() -> rows.getVisibility() == View.GONE);

        server = Net.loggedIn("13800000001");
        layout.beginRefreshing();
        assertShows(rows, "新店开业怎么做活动引流？");
    }

    @Test
    public void aFailedPullUpOfTheSearchKeepsItsRowsAndAFailedPullDownEnds() {
        CoolAskSearchActivity search = Robolectric.buildActivity(CoolAskSearchActivity.class).setup().get();
        RecyclerView rows = search.findViewById(R.id.recycler);
        type(search, R.id.et_search_key, "店");
        search.findViewById(R.id.tv_search).performClick();
        // A full first page of 10 rows is awaited before the server stops, so the later count can
        // be compared with 10.
        Net.await(() -> rows.getAdapter().getItemCount() == 10);
        BGARefreshLayout layout = search.findViewById(R.id.swipeRefreshLayout);
        StubServer.stop();
        search.onBGARefreshLayoutBeginLoadingMore(layout);
        // The load-more footer text leaves once the failed load has ended; the 10 rows loaded
        // earlier stay.
        Net.await(() -> !Screens.texts(layout).contains("加载更多数据"));
        assertEquals(10, rows.getAdapter().getItemCount());
        layout.beginRefreshing();
        // A failed pull-down, unlike a failed pull-up, empties the list.
        Net.await(() -> rows.getAdapter().getItemCount() == 0);

        server = Net.loggedIn("13800000001");
        layout.beginRefreshing();
        // The pull after the failure brings back a full page of 10.
        Net.await(() -> rows.getAdapter().getItemCount() == 10);
    }

    @Test
    public void searchingThreadsPagesAndAHistoryTagSearchesAgain() {
        CoolAskSearchActivity search = Robolectric.buildActivity(CoolAskSearchActivity.class).setup().get();
        RecyclerView rows = search.findViewById(R.id.recycler);
        type(search, R.id.et_search_key, "店");
        search.findViewById(R.id.tv_search).performClick();
        assertShows(rows, "淡季店铺怎么做促销？");
        // The first page holds exactly 10 rows, so there is more to load.
        Net.await(() -> rows.getAdapter().getItemCount() == 10);

        // a full page of 10 leaves more to load: pulling up loads the 11th without "加载完成"
        search.onBGARefreshLayoutBeginLoadingMore(search.findViewById(R.id.swipeRefreshLayout));
        // Page two holds a single row, which takes the list from 10 to 11.
        Net.await(() -> rows.getAdapter().getItemCount() == 11);
        assertNotEquals("加载完成", ShadowToast.getTextOfLatestToast());

        // a new search starts again at its first page
        type(search, R.id.et_search_key, "提货");
        search.findViewById(R.id.tv_search).performClick();
        // The new keyword replaces the rows with its own results.
        assertShows(rows, "提货券过期了还能使用吗？");

        CoolAskSearchActivity again = Robolectric.buildActivity(CoolAskSearchActivity.class).setup().get();
        ViewGroup tags = again.findViewById(R.id.tag_history);
        // A new search screen reads the stored keywords, newest first, so the tag at index 1 is
        // the older keyword.
        assertEquals("[提货, 店]", Screens.texts(tags).toString());
        tags.getChildAt(1).performClick();
        RecyclerView found = again.findViewById(R.id.recycler);
        assertShows(found, "淡季店铺怎么做促销？");
        // Tapping a tag puts its keyword back into the search box as well as running the search.
        assertEquals("店", ((EditText) again.findViewById(R.id.et_search_key)).getText().toString());

        // after a pull-up, the tag's search starts again at its first page, so the next pull-up loads the second
        Net.await(() -> found.getAdapter().getItemCount() == 10);
        BGARefreshLayout layout = again.findViewById(R.id.swipeRefreshLayout);
        again.onBGARefreshLayoutBeginLoadingMore(layout);
        Net.await(() -> found.getAdapter().getItemCount() == 11);
        tags.getChildAt(1).performClick();
        // The tag's search drops back to the first page of 10 rows, losing the row that was loaded
        // on pull-up.
        Net.await(() -> found.getAdapter().getItemCount() == 10);
        again.onBGARefreshLayoutBeginLoadingMore(layout);
        Net.await(() -> !Screens.texts(layout).contains("加载更多数据"));
        // The footer leaving marks the end of the load; the count is 11 again, the same single row
        // of page two.
        assertEquals(11, found.getAdapter().getItemCount());
    }
}
