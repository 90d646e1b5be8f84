/*
 * Drives the wallet record screens under Robolectric against the stub server and checks the row
 * count of each screen's RecyclerView after the first load, a page load, a filter pick or a pull.
 * Each test first calls logIn, which returns the Store the screens read. Rows are then appended
 * with addBills, or existing rows are edited in place, and each test polls rows through Net.await,
 * because the server answers asynchronously. pick drives the popup filters. aFailedPullEnds stops
 * the server, waits for a new JsonCallback log entry, calls logIn again and checks that the next
 * pull fills the list.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.support.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import stubs.server.Store;
import stubs.server.StubServer;

import static com.sydavan.yunkufang.ui.activity.WalletCreditsTest.click;
import static com.sydavan.yunkufang.ui.activity.WalletCreditsTest.logIn;
import static com.sydavan.yunkufang.ui.activity.WalletCreditsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The record lists: each shows the server's rows of its book, ten a page, with its filters. */
@RunWith(RobolectricTestRunner.class)
public class WalletRecordsTest {

    /** Adds count rows of today to a book. */
    private static void addBills(Store server, String book, String ownerId, String type, int count) {
        // Each row takes its id from the store's nextId for the wallet_bills id column, is named
        // 记录0, 记录1 and so on, and carries money 1.00 with days_ago 0.
        for (int i = 0; i < count; i++) {
            JsonObject b = new JsonObject();
            b.addProperty("id", server.nextId("wallet_bills", "id"));
            b.addProperty("book", book);
            b.addProperty("owner_id", ownerId);
            b.addProperty("type", type);
            b.addProperty("name", "记录" + i);
            b.addProperty("money", "1.00");
            b.addProperty("total_money", "1.00");
            b.addProperty("is_in", "1");
            b.addProperty("account_type", "1");
            b.addProperty("days_ago", 0);
            // The info object is attached before its name is set, because getAsJsonObject returns
            // the attached object, which the next line then fills.
            b.add("info", new JsonObject());
            b.getAsJsonObject("info").addProperty("name", "测试用户");
            // Rows go straight into the live list, so only requests made after this call see them.
            server.list("wallet_bills").add(b);
        }
    }

    /**
     * Reads the adapter count of recycler_tj, which every screen in this class uses; each test
     * polls this as its Net.await condition.
     */
    private static int rows(android.app.Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recycler_tj)).getAdapter().getItemCount();
    }

    /** Opens a filter popup by its box and taps one of its rows. */
    private static void pick(android.app.Activity screen, int box, int row) {
        ((CheckBox) screen.findViewById(box)).setChecked(true);
        // The options are the content of the latest popup the application recorded, so the
        // setChecked call above must have opened it first.
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.root_listview);
        // The row view is taken from the adapter, so row is the adapter position: row 2 is the
        // third option.
        click(options.getAdapter().getView(row, null, options).findViewById(R.id.root_item));
    }

    /** A pull of the records that fails ends, so a pull with the server back, and two rows more in the book, shows the rows. */
    private static void aFailedPullEnds(android.app.Activity records, String mobile, String userId, String book, String ownerId, int rows) {
        // The current number of JsonCallback log entries is taken before stopping the server, so
        // the wait below needs a new failure and not an earlier one.
        BGARefreshLayout layout = records.findViewById(R.id.swipeRefreshLayout);
        int failures = ShadowLog.getLogsForTag("JsonCallback").size();
        StubServer.stop();
        layout.beginRefreshing();
        Net.await(() -> ShadowLog.getLogsForTag("JsonCallback").size() > failures);

        // logIn is called again after the stop, and two rows are added to the Store it returns.
        addBills(logIn(mobile, userId), book, ownerId, "", 2);
        layout.beginRefreshing();
        // rows is the count expected after this pull, e.g. 3 for the store's payments: the seeded
        // record plus the two added here.
        Net.await(() -> rows(records) == rows);
    }

    @Test
    public void myBillPagesAndFiltersByTypeAndPeriod() {
        Store server = logIn("13800000001", "10001");
        // Ten rows fill the first page; the eleventh row that loading more brings is one the store
        // already held for this book.
        addBills(server, "user", "10001", "1", 10);
        MYZDActivity bill = Robolectric.buildActivity(MYZDActivity.class).setup().get();
        Net.await(() -> rows(bill) == 10);
        bill.onBGARefreshLayoutBeginLoadingMore((BGARefreshLayout) bill.findViewById(R.id.swipeRefreshLayout));
        Net.await(() -> rows(bill) == 11);

        // Both picks happen before the wait, so the single remaining row is the result of the
        // period and type filters together.
        pick(bill, R.id.cb2, 2); // 近一个月
        pick(bill, R.id.cb1, 5); // 余额收入
        Net.await(() -> rows(bill) == 1);
        // The filter titles switch to the texts of the picked options.
        assertEquals("近一个月", ((TextView) bill.findViewById(R.id.tv_t)).getText().toString());
        assertEquals("余额收入", ((TextView) bill.findViewById(R.id.tv_b)).getText().toString());
    }

    @Test
    public void certificateOverviewsOpenTheirDetails() {
        Store server = logIn("13800000001", "10001");
        MyGQActivity overview = Robolectric.buildActivity(MyGQActivity.class).setup().get();
        // The overview waits for tv_yt to read 20 before tapping, so the detail link opens only
        // once the server data has arrived.
        Net.await(() -> "20".contentEquals(((TextView) overview.findViewById(R.id.tv_yt)).getText()));
        assertEquals("120.50", ((TextView) overview.findViewById(R.id.tv_lj)).getText().toString());
        click(overview.findViewById(R.id.linear_fhmx));
        // started returns the intent the overview launched, so the detail screen is built with
        // exactly the extras the overview gave it.
        FHMXActivity output = Robolectric.buildActivity(FHMXActivity.class, started(overview, FHMXActivity.class)).setup().get();
        Net.await(() -> rows(output) == 2);

        // These rows go into user_account with type 3, which is the book and type that the FLAG 1
        // detail screen opened from MyZSAActivity lists.
        addBills(server, "user_account", "10001", "3", 10);
        MyZSAActivity mine = Robolectric.buildActivity(MyZSAActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyZSAActivity.class)
                .putExtra("SHOPID", "").putExtra("STORESTATUS", false).putExtra("FLAG", 1)).setup().get();
        Net.await(() -> "20".contentEquals(((TextView) mine.findViewById(R.id.tv_zh)).getText()));
        click(mine.findViewById(R.id.rela_mx));
        FHMXActivity certificates = Robolectric.buildActivity(FHMXActivity.class, started(mine, FHMXActivity.class)).setup().get();
        Net.await(() -> rows(certificates) == 10);
        // The loading callback is called directly with a null layout; the eleventh row again comes
        // from the store's own data.
        certificates.onBGARefreshLayoutBeginLoadingMore(null);
        Net.await(() -> rows(certificates) == 11);
    }

    @Test
    public void aStoresCertificateRecordsRefreshFromTheStoreBook() {
        Store server = logIn("13800000002", "10002");
        FHMXActivity records = Robolectric.buildActivity(FHMXActivity.class, new Intent(RuntimeEnvironment.getApplication(), FHMXActivity.class)
                .putExtra("TYPE", "3").putExtra("FLAG", 2)).setup().get();
        // Before anything is added, the store book of store 9 already shows one row.
        Net.await(() -> rows(records) == 1);
        addBills(server, "store_account", "9", "3", 1);
        // The refresh is called directly instead of pulling the layout, and it re-reads the book,
        // so the added row shows as a second row.
        records.onBGARefreshLayoutBeginRefreshing(null);
        Net.await(() -> rows(records) == 2);
    }

    @Test
    public void accountBillTabsPage() {
        Store server = logIn("13800000001", "10001");
        addBills(server, "user_account", "10001", "4", 10);
        ZDActivity bill = Robolectric.buildActivity(ZDActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZDActivity.class).putExtra("TYPE", "4")).setup().get();
        Net.await(() -> rows(bill) == 10);
        bill.onBGARefreshLayoutBeginLoadingMore(null);
        Net.await(() -> rows(bill) == 11);
        click(bill.findViewById(R.id.line1_week));
        // Switching to the week tab starts again at the first page: the count drops back from 11
        // to 10.
        Net.await(() -> rows(bill) == 10);
    }

    @Test
    public void myPaymentRecordsPage() {
        Store server = logIn("13800000001", "10001");
        addBills(server, "user_pay", "10001", "", 11);
        PERSKJLActivity records = Robolectric.buildActivity(PERSKJLActivity.class).setup().get();
        Net.await(() -> rows(records) == 10);
        // a full page of 10 is not the last: loading more says nothing is left only after the last
        records.onBGARefreshLayoutBeginLoadingMore(null);
        // The done toast must not appear yet, because a full first page of ten may have more
        // behind it.
        assertNotEquals("加载完成", ShadowToast.getTextOfLatestToast());
        Net.await(() -> rows(records) == 11);
        records.onBGARefreshLayoutBeginLoadingMore(null);
        // The second page held a single row, fewer than ten, so the next load reports that nothing
        // is left.
        assertEquals("加载完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedPullOfMyPaymentRecordsEndsSoTheNextPullRefreshesAgain() {
        addBills(logIn("13800000001", "10001"), "user_pay", "10001", "", 1);
        PERSKJLActivity records = Robolectric.buildActivity(PERSKJLActivity.class).setup().get();
        Net.await(() -> rows(records) == 1);
        aFailedPullEnds(records, "13800000001", "10001", "user_pay", "10001", 2);
    }

    @Test
    public void theStoresPaymentRecordsPage() {
        Store server = logIn("13800000002", "10002");
        addBills(server, "store_pay", "9", "", 10);
        SKJLActivity records = Robolectric.buildActivity(SKJLActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SKJLActivity.class).putExtra("SHOPID", "9")).setup().get();
        Net.await(() -> rows(records) == 10);
        records.onBGARefreshLayoutBeginLoadingMore(null);
        assertNotEquals("加载完成", ShadowToast.getTextOfLatestToast());
        Net.await(() -> rows(records) == 11);
    }

    @Test
    public void aFailedPullOfTheStoresPaymentRecordsEndsSoTheNextPullRefreshesAgain() {
        logIn("13800000002", "10002");
        SKJLActivity records = Robolectric.buildActivity(SKJLActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SKJLActivity.class).putExtra("SHOPID", "9")).setup().get();
        Net.await(() -> rows(records) == 1);
        // the seed's record and two more
        aFailedPullEnds(records, "13800000002", "10002", "store_pay", "9", 3);
    }

    @Test
    public void theStoresTradeRecordsPage() {
        Store server = logIn("13800000002", "10002");
        // Ten rows of type 1 fill the first page; loading more adds the store's own eleventh row.
        addBills(server, "store", "9", "1", 10);
        JYJLActivity records = Robolectric.buildActivity(JYJLActivity.class, new Intent(RuntimeEnvironment.getApplication(), JYJLActivity.class)
                .putExtra("SOTREID", "9").putExtra("STORESTATUS", true)).setup().get();
        Net.await(() -> rows(records) == 10);
        records.onBGARefreshLayoutBeginLoadingMore(null);
        Net.await(() -> rows(records) == 11);

        // a filter starts the paging again
        pick(records, R.id.cb1, 1); // 学分收入
        // After the filter the list is back to one page of ten rows.
        Net.await(() -> rows(records) == 10);
        records.onBGARefreshLayoutBeginLoadingMore(null);
        Net.await(() -> rows(records) == 11);
    }

    @Test
    public void anEmptyPullOfTheStoresTradeRecordsEndsSoTheNextPullRefreshesAgain() {
        Store server = logIn("13800000002", "10002");
        JYJLActivity records = Robolectric.buildActivity(JYJLActivity.class, new Intent(RuntimeEnvironment.getApplication(), JYJLActivity.class)
                .putExtra("SOTREID", "9").putExtra("STORESTATUS", true)).setup().get();
        Net.await(() -> rows(records) > 0);
        int shown = rows(records);
        // Collects store 9's rows in the store book; these are the live objects in the Store, so
        // editing them changes what the server returns.
        List<JsonObject> bills = server.objects("wallet_bills").stream()
                .filter(b -> "store".equals(Store.str(b, "book")) && "9".equals(Store.str(b, "owner_id"))).collect(Collectors.toList());
        // Moving the rows to another book empties the list for the next pull without deleting
        // them.
        bills.forEach(b -> b.addProperty("book", "store_old"));
        BGARefreshLayout layout = records.findViewById(R.id.swipeRefreshLayout);
        layout.beginRefreshing();
        // A pull that returns no rows must still end, otherwise the pull further down would not
        // start.
        Net.await(() -> rows(records) == 0);

        // Restoring the book puts the same rows back, so the second pull must show exactly the
        // count seen first.
        bills.forEach(b -> b.addProperty("book", "store"));
        layout.beginRefreshing();
        Net.await(() -> rows(records) == shown);
    }
}
