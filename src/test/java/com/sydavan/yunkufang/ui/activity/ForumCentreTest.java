/*
 * Robolectric tests that drive the message centre, the message list, the help centre, feedback
 * from the settings and the study tab of MainActivity against the stub server's Store, logged in
 * fresh before every test. Each test taps views, reads the intents the screens start and checks
 * the Store records the screens changed, such as a message's is_read flag or a video's view count.
 * The refresh tests call stopServer first, wait for the calls it makes fail, then replace the
 * Store through Net.loggedIn, edit one record and pull again, so only a real reload can show the
 * edited text. Holding the Store's monitor keeps the server from answering, which lets the cache
 * tests check what a screen shows before any answer.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.broadcast.MyReceiver;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.support.Screens;
import com.sydavan.yunkufang.ui.presenter.MsgPstImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.HashSet;
import java.util.Set;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.jpush.android.api.JPushInterface;
import okhttp3.Call;
import com.youth.banner.Banner;
import stubs.server.Store;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre, the help centre, feedback from the settings and the study tab's videos and articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ForumCentreTest {

    /**
     * The Store behind the stub server. logIn sets it and some tests set it again after stopping
     * the server, so assertions must read this field rather than an earlier copy.
     */
    private Store server;

    @Before
    public void logIn() {
        // Every test starts from the state Net.loggedIn returns for this mobile number, so records
        // edited by one test do not carry over to the next.
        server = Net.loggedIn("13800000001");
    }

    @After
    public void idle() {
        // Runs whatever the main looper still has queued, so callbacks posted by this test's
        // screens run before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertShows(View root, String text) {
        // The 5-second deadline is part of the await condition, so the wait ends even when the
        // text never appears; the assertion after it then fails and lists every text on screen.
        long end = System.currentTimeMillis() + 5000;
        Net.await(() -> Screens.texts(root).contains(text) || System.currentTimeMillis() > end);
        assertTrue(text + " in " + Screens.texts(root), Screens.texts(root).contains(text));
    }

    private static Intent nextStarted() {
        // Removes and returns the oldest queued start, or null once none is left; later tests loop
        // on it until null to throw away the starts a screen makes on its own.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The first view under root showing the text. */
    private static View withText(View root, String text) {
        // Depth-first: the view itself is checked before its children, and children in index
        // order, so the outermost and earliest match wins. contentEquals compares characters, so
        // styled text still matches; hidden views are searched too, and null means no match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Stops the server replacement; the returned wait ends when the calls sent after this have
     * failed (earlier tests' cancelled calls may stay pending, so only the new ones are awaited).
     */
    private static Runnable stopServer() {
        // earlier is a copy taken before the stop. The returned wait compares the pending set with
        // it and ends once the set holds no call that was not already pending at the copy, so
        // calls left by earlier tests do not keep it waiting.
        Set<Call> pending = Net.pending();
        Set<Call> earlier = new HashSet<>(pending);
        StubServer.stop();
        return () -> Net.await(() -> earlier.containsAll(pending));
    }

    /**
     * One pass through the centre: open a category, read one message in its list, then mark every
     * message read from the centre and check that no category shows a count badge.
     */
    @Test
    public void readingOneMessageAndThenAllMarksThemRead() {
        MsgActivity centre = Robolectric.buildActivity(MsgActivity.class).setup().get();
        RecyclerView categories = centre.findViewById(R.id.recycler);
        assertShows(categories, "新春红包活动已开始，快去领取吧。");
        assertShows(categories, "暂无消息");
        // The first category row opens the message list, and its ID extra carries the category id
        // "1" that the list is built from.
        categories.getChildAt(0).performClick();
        Intent open = nextStarted();
        assertEquals("1", open.getStringExtra("ID"));

        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_tj);
        assertShows(list.findViewById(R.id.tv_title), "系统公告");
        assertShows(rows, "欢迎来到云库房，完善资料可获得积分奖励。");
        // newest first: the read 活动提醒, then the unread welcome message
        View unread = rows.getChildAt(1);
        // rows.getChildAt(1) is the second bound row, so this depends on the newest-first order
        // noted above; with another order the wrong message would be checked.
        assertEquals("未读", ((TextView) unread.findViewById(R.id.tv_msg_state)).getText().toString());
        unread.findViewById(R.id.rela).performClick();
        // Opening a message starts a page whose url carries the message id and the type, 1 and 1
        // here.
        assertEquals("https://m.shop.example/news_detail?message_id=1&type=1", nextStarted().getStringExtra("url"));
        // The same row changes to the read state in place, without reloading the list.
        assertShows(unread, "已读");
        assertEquals(1, Store.num(server.find("messages", "id", "1"), "is_read"));

        // The all-read button works on every category at once, so the wait checks message 2, which
        // was never opened, and then the second category's badge.
        centre.findViewById(R.id.tv_AllRead).performClick();
        Net.await(() -> Store.num(server.find("messages", "id", "2"), "is_read") == 1);
        Net.await(() -> categories.getChildAt(1).findViewById(R.id.tv_msg_num).getVisibility() == View.GONE);
        // After the wait, every bound category row is checked, so a badge still visible on any
        // category fails the test.
        for (int i = 0; i < categories.getChildCount(); i++) {
            assertEquals(View.GONE, categories.getChildAt(i).findViewById(R.id.tv_msg_num).getVisibility());
        }
    }

    /**
     * Calls the presenter directly instead of tapping a row: MsgPstImpl is attached with the
     * centre as its view and reqReadMsg("2") must still reach the server and flag that message.
     */
    @Test
    public void theCentreMarksOneMessageOfTheUserRead() {
        MsgActivity centre = Robolectric.buildActivity(MsgActivity.class).setup().get();
        MsgPstImpl presenter = new MsgPstImpl();
        presenter.attachView(centre);
        presenter.reqReadMsg("2");
        Net.await(() -> Store.num(server.find("messages", "id", "2"), "is_read") == 1);
    }

    /**
     * Builds the list intent by hand for category "2", with an empty SOTREID and STORESTATUS
     * false. Tapping the bill notice must open MYZDActivity rather than a web page and mark
     * message 4 read.
     */
    @Test
    public void aBillNoticeOpensTheBills() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MsgListActivity.class)
                .putExtra("ID", "2").putExtra("SOTREID", "").putExtra("STORESTATUS", false);
        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_tj);
        assertShows(rows, "您有一笔新的账单，点击查看。");
        rows.getChildAt(0).findViewById(R.id.rela).performClick();
        assertEquals(MYZDActivity.class.getName(), nextStarted().getComponent().getClassName());
        Net.await(() -> Store.num(server.find("messages", "id", "4"), "is_read") == 1);
    }

    @Test
    public void helpCentreOpensTheQuestionPage() {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        RecyclerView rows = help.findViewById(R.id.recycler);
        assertShows(rows, "如何修改登录密码？");
        // Row index 1 is the second question. The url it opens must carry id=2, which shows the
        // row's own id is used rather than its position.
        rows.getChildAt(1).performClick();
        Intent page = nextStarted();
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.shopapp.example/question?unbind=0&id=2", page.getStringExtra("url"));
    }

    @Test
    public void aFailedPullOfTheHelpCentreEndsSoTheNextPullRefreshesAgain() throws Exception {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        RecyclerView rows = help.findViewById(R.id.recycler);
        assertShows(rows, "如何修改登录密码？");
        BGARefreshLayout layout = help.findViewById(R.id.swipeRefreshLayout);
        // stopServer is called before the pull so that the refresh's call is one of those the wait
        // tracks.
        Runnable failed = stopServer();
        layout.beginRefreshing();
        // Blocks until the refresh's call has failed, so the second pull below starts after the
        // failure has been handled.
        failed.run();

        server = Net.loggedIn("13800000001");
        // The title is changed only in the new Store, so the old text can come only from the first
        // load and the new text only from a second pull that really reloads.
        server.find("help_questions", "id", "1").addProperty("question", "如何修改登录密码？（新）");
        layout.beginRefreshing();
        assertShows(rows, "如何修改登录密码？（新）");
    }

    @Test
    public void feedbackFromTheSettingsTakesOneTypeAndCountsTheText() {
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        // relative3 is the settings row that starts the feedback screen. Its intent is taken from
        // the settings screen's own shadow and used to build WTFKActivity.
        settings.findViewById(R.id.relative3).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        WTFKActivity feedback = Robolectric.buildActivity(WTFKActivity.class, open).setup().get();
        // Waits until the screen's private tokenEntity field is set, as the submit below needs the
        // answer it holds.
        Net.await(() -> ForumTest.arrived(feedback, "tokenEntity"));

        feedback.findViewById(R.id.mFeedBack_other).performClick();
        feedback.findViewById(R.id.mFeedBack_funtion).performClick();
        // Tapping the second type unchecks the first, so only one type is ever sent.
        assertFalse(((RadioButton) feedback.findViewById(R.id.mFeedBack_other)).isChecked());
        ((EditText) feedback.findViewById(R.id.mFeedBack_content)).setText("首页加载慢");
        // After the five-character text is typed, the counter reads 235.
        assertEquals("235", ((TextView) feedback.findViewById(R.id.mFeedBack_content_num)).getText().toString());

        feedback.findViewById(R.id.tv_submit).performClick();
        // The toast is posted to the main looper, so it is run before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.mFeedBack_contracts)).setText("13800000001");
        feedback.findViewById(R.id.tv_submit).performClick();
        // A successful submit finishes the screen, so isFinishing marks when the server has taken
        // the feedback.
        Net.await(feedback::isFinishing);
        JsonObject advice = server.list("advice").get(0).getAsJsonObject();
        // The stored type is "1", the value sent for the type button tapped last.
        assertEquals("1", Store.str(advice, "type"));
        assertEquals("首页加载慢", Store.str(advice, "content"));
    }

    private MainActivity studyTab() {
        // Each call builds a new MainActivity, so a test can build one screen while the server
        // answers and another while it does not; but4 switches it to the study tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.but4).performClick();
        return main;
    }

    @Test
    public void aClassroomVideoPlaysCountsTheViewAndIsShared() {
        // Every video source is registered with ShadowMediaPlayer as 60 seconds long with no
        // preparation delay, because the shadow player rejects a data source it has no media info
        // for.
        for (JsonObject v : server.objects("videos")) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                    Uri.parse(Store.str(v, "video_source")), null), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
        MainActivity main = studyTab();
        ((ViewPager) main.findViewById(R.id.vp_StudyPager)).setCurrentItem(1);
        RecyclerView videos = main.findViewById(R.id.rv_NewClassRoom);
        assertShows(videos, "拼团下单全流程");
        View row = videos.getChildAt(0);

        // The play control is found by its play-symbol text inside the first row.
        withText(row, "\u25B6").performClick();
        // Starting playback makes the app report a view, which the Store records as video 3's
        // video_times reaching "981".
        Net.await(() -> "981".equals(Store.str(server.find("videos", "id", "3"), "video_times")));
        // The player's start is posted to the main looper, so it is run before isPlaying is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((com.xiao.nicevideoplayer.NiceVideoPlayer) row.findViewById(R.id.videoplayer)).isPlaying());

        row.findViewById(R.id.img_share).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.img_wx).performClick();
        Intent chooser = nextStarted();
        // The started intent is a chooser; the share text is read from the intent it wraps, and it
        // must end with the share page of video 3.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("https://m.videoshare.example/video_share?id=3"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void beforeTheServerAnswersTheCachedArticlesOpenAndTheCachedVideosShare() {
        MainActivity online = studyTab();
        // The first MainActivity loads both lists while the server answers, which fills the cache
        // the second screen reads from.
        assertShows(online.findViewById(R.id.rv_NewClassRoom), "拼团下单全流程");
        assertShows(online.getWindow().getDecorView(), "门店评分提升指南");
        // the server answers nothing while the test holds its state: the tab shows what it cached
        synchronized (server) {
            // This screen is built inside the synchronized block, so whatever it shows comes from
            // the cache.
            MainActivity main = studyTab();
            shadowOf(Looper.getMainLooper()).idle();
            View row = withText(main.getWindow().getDecorView(), "门店评分提升指南");
            // Climbs from the matching text view to the view whose parent is a RecyclerView, which
            // is the row item the tap goes to.
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            row.performClick();
            // The cached article still opens a page url carrying its id 4 and a token parameter.
            assertTrue(nextStarted().getStringExtra("url").contains("?id=4&unbind=0&token="));

            RecyclerView videos = main.findViewById(R.id.rv_NewClassRoom);
            videos.getChildAt(0).findViewById(R.id.img_share).performClick();
            PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(share.isShowing());
        }
    }

    @Test
    public void offlineTheCachedArticleBannersStillOpenTheirPages() throws Exception {
        RecyclerView online = studyTab().findViewById(R.id.rv_GoodTextShare);
        // getRealCount counts the banner's own items, 2 here; getItemCount would also include the
        // extra pages a looping banner adds.
        Net.await(() -> online.findViewById(R.id.banner) != null
                && ((Banner<?, ?>) online.findViewById(R.id.banner)).getAdapter().getRealCount() == 2);
        Runnable failed = stopServer();
        MainActivity main = studyTab();
        failed.run();
        // Drains every start the new MainActivity made on its own, so the next start read below is
        // the banner's.
        while (nextStarted() != null) {
            // what the start opened
        }

        Banner<?, ?> banner = main.findViewById(R.id.rv_GoodTextShare).findViewById(R.id.banner);
        // The ViewPager2's first child is its internal RecyclerView, whose children are the bound
        // pages.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // A looping banner can bind the same item at several adapter positions, so each page's
            // adapter position is mapped to its real position and the page holding item 0 is
            // tapped.
            if (banner.getAdapter().getRealPosition(pages.getChildAdapterPosition(pages.getChildAt(i))) == 0) {
                pages.getChildAt(i).performClick();
                break;
            }
        }
        assertEquals("https://m.shop.example/article_detail?id=1", nextStarted().getStringExtra("url"));
    }

    @Test
    public void aFailedPullOfTheClassroomEndsSoTheNextPullRefreshesAgain() throws Exception {
        MainActivity main = studyTab();
        ((ViewPager) main.findViewById(R.id.vp_StudyPager)).setCurrentItem(1);
        RecyclerView videos = main.findViewById(R.id.rv_NewClassRoom);
        assertShows(videos, "拼团下单全流程");
        // In this screen the refresh layout is the video list's direct parent.
        BGARefreshLayout layout = (BGARefreshLayout) videos.getParent();
        Runnable failed = stopServer();
        layout.beginRefreshing();
        failed.run();

        // The video title is changed only in the new Store, so the new title can appear only
        // through a second pull that reloads.
        server = Net.loggedIn("13800000001");
        server.find("videos", "id", "3").addProperty("title", "拼团下单全流程（新版）");
        layout.beginRefreshing();
        assertShows(videos, "拼团下单全流程（新版）");
    }

    @Test
    public void anAnswerPushOpensTheAnswerOverTheStudyTab() {
        // the app's running screens: earlier tests' screens are not destroyed, a real process has none of them
        com.sydavan.yunkufang.App.activities.clear();
        // Builds the main screen the push lands on, then drains its own starts so that only the
        // receiver's starts are read after the push.
        Robolectric.buildActivity(MainActivity.class).setup();
        while (nextStarted() != null) {
            // what the start opened before the push
        }
        Bundle extras = new Bundle();
        // The payload is a system_message of type 2 whose param names post 4 and its thread title,
        // in the JSON string the receiver reads from EXTRA_EXTRA.
        extras.putString(JPushInterface.EXTRA_EXTRA, "{\"event\":\"system_message\",\"data\":{\"type\":2,"
                + "\"param\":{\"id\":\"1\",\"post_id\":\"4\",\"title\":\"新店开业怎么做活动引流？\"}}}");
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtras(extras));

        // The receiver starts two screens in order: first the main screen with STATE 2, then the
        // answer page over it, whose url ends with the post id.
        Intent tab = nextStarted();
        Intent answer = nextStarted();
        assertEquals(2, tab.getIntExtra("STATE", 0));
        assertTrue(answer.getStringExtra("url"), answer.getStringExtra("url").endsWith("&post_id=4"));
        // Building MainActivity from the receiver's intent must show the study tab's content while
        // its pager stays on page 0.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
        assertShows(main.findViewById(R.id.rv_NewClassRoom).getRootView(), "新手开店的五个小技巧");
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_StudyPager)).getCurrentItem());
    }
}
