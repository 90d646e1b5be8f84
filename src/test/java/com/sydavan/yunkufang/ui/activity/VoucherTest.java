/*
 * Tests the pickup-voucher screens against the in-memory Store, each from a fresh server with the
 * first seed user logged in, checking what the screens show and the server's tables afterwards.
 * Flows go on by building each next activity from the intent the previous one started; popups, the
 * payment keypad dialog and texts are polled for, as requests answer asynchronously. held sums a
 * user's voucher counts, so a change is checked by number, such as 5 of project 301 dropping to 3
 * after 2 are given. Some tests stop StubServer or reroute a path to see how lists take failed or
 * list-less answers.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.support.Screens;
import com.sydavan.yunkufang.ui.activity.fragment.THPZYFragment;
import com.sydavan.yunkufang.ui.adapter.THPZAddrAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import stubs.server.Store;
import stubs.server.StubServer;
import stubs.server.VoucherApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

/** Pickup vouchers: giving, redeeming, listing for sale, swapping, refunding, pickups, records, the market and buying one by offline transfer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class VoucherTest {

    /**
     * Replaced by a new one in the load-more test that stops the server, so held and logIn then
     * work on the new Store.
     */
    private Store server;

    @Before
    public void setUp() {
        server = Net.freshServer();
        logIn("13800000001");
    }

    private void logIn(String mobile) {
        SharePrefHelper prefs = SharePrefHelper.getInstance();
        // The token comes from this server's login and the id from its user row, so the app's
        // requests and held's filter name the same user.
        prefs.setUserToken(server.loginAs(mobile));
        prefs.setUserId(str(server.userByMobile(mobile), "user_id"));
    }

    /** The user's vouchers of a project, of one type ("1" own, "2" received). */
    private int held(String mobile, String projectId, String type) {
        // Adds the count of every holding row matching user, project and type, all compared as
        // strings; a user with no such row gives 0.
        int n = 0;
        for (JsonObject h : server.objects("voucher_holdings")) {
            if (str(h, "user_id").equals(str(server.userByMobile(mobile), "user_id")) && str(h, "project_id").equals(projectId)
                    && str(h, "type").equals(type)) {
                n += num(h, "count");
            }
        }
        return n;
    }

    /** Types the payment password on the keypad dialog once it is up, and confirms. */
    private void payWith(String password) {
        Net.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View keys = dialog.findViewById(R.id.custom_key_board);
        for (char c : password.toCharArray()) {
            // Each digit is pressed on the key tagged with it; a character with no such key makes
            // findViewWithTag give null and the click throw.
            keys.findViewWithTag(String.valueOf(c)).performClick();
        }
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    /** Taps a view of the screen; the tap debouncer of the bound views lets the next tap through once the looper ran. */
    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Running the main looper after each tap is what lets two taps in a row, such as two
        // presses of the plus key, both count.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The content of the popup window shown last, once one is up. */
    private View popup() {
        Net.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private Intent nextStarted(Activity activity) {
        // peek polls without taking the intent; get then removes it, so a later call waits for the
        // next start.
        Net.await(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    private void assertShows(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to five seconds; past that the assert fails and lists the texts the window
        // held.
        Net.await(() -> Screens.texts(root).contains(text) || System.currentTimeMillis() > end);
        assertTrue(text + " in " + Screens.texts(root), Screens.texts(root).contains(text));
    }

    @Test
    public void givingVouchersPutsThemInTheRecipientsReceivedTab() {
        MyTHQZActivity own = Robolectric.buildActivity(MyTHQZActivity.class).setup().get();
        assertShows(own, "五常有机大米礼盒");
        own.findViewById(R.id.tv_zy).performClick();
        // The give screen is built from the intent the list started, so it gets whatever extras
        // that tap put in.
        CXZYActivity give = Robolectric.buildActivity(CXZYActivity.class, nextStarted(own)).setup().get();
        ((TextView) give.findViewById(R.id.et_zynum)).setText("2");
        ((TextView) give.findViewById(R.id.et_zyphone)).setText("13800000002");
        click(give, R.id.tv_submit);
        View confirm = popup();
        // The confirm popup names the recipient as the server knows them, before anything is paid.
        assertEquals("第二用户", ((TextView) confirm.findViewById(R.id.tv_nickName)).getText().toString());
        confirm.findViewById(R.id.tv_update).performClick();
        payWith("123456");

        Intent done = nextStarted(give);
        assertEquals(PZZYSucActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("13800000002", done.getStringExtra("PHONE"));
        // The giver keeps 5 minus 2, so 3 of project 301 as own vouchers.
        assertEquals(3, held("13800000001", "301", "1"));

        // Now as the recipient: their own tab lists a project of their own, and tab 1, the
        // received ones, shows the 2 just given.
        logIn("13800000002");
        MyTHQZActivity mine = Robolectric.buildActivity(MyTHQZActivity.class).setup().get();
        assertShows(mine, "武夷山大红袍茶叶");
        assertShows(mine, "2");
        ((com.google.android.material.tabs.TabLayout) mine.findViewById(R.id.tl_CoolTab)).getTabAt(1).select();
        assertShows(mine, "五常有机大米礼盒");
        assertShows(mine, "2份");
    }

    private DHPZActivity openRedeem(String addressId) {
        // Opens the redeem screen straight on project 301 with the given address id and STATE 1,
        // waiting until the address line shows.
        Intent start = new Intent().putExtra("ID", "301").putExtra("ADDRID", addressId).putExtra("STATE", 1);
        DHPZActivity redeem = Robolectric.buildActivity(DHPZActivity.class, start).setup().get();
        assertShows(redeem, "建国路88号1单元101");
        return redeem;
    }

    @Test
    public void redeemingToAnAddressLowersTheCount() {
        MyTHQZActivity mine = Robolectric.buildActivity(MyTHQZActivity.class).setup().get();
        assertShows(mine, "五常有机大米礼盒");
        mine.findViewById(R.id.tv_dh).performClick();
        Intent toChoose = nextStarted(mine);
        assertEquals(PZChoiceAddrActivity.class.getName(), toChoose.getComponent().getClassName());
        PZChoiceAddrActivity choose = Robolectric.buildActivity(PZChoiceAddrActivity.class, toChoose).setup().get();
        assertShows(choose, "张三");
        click(choose, R.id.tv_sure);
        DHPZActivity redeem = Robolectric.buildActivity(DHPZActivity.class, nextStarted(choose)).setup().get();
        assertShows(redeem, "建国路88号1单元101");
        // Two taps on the plus key, after which the server's count goes from 5 to 3, so 2 are
        // redeemed.
        click(redeem, R.id.img_jia);
        click(redeem, R.id.img_jia);
        click(redeem, R.id.tv_submit);
        payWith("123456");

        Intent done = nextStarted(redeem);
        assertEquals(PZZYSucActivity.class.getName(), done.getComponent().getClassName());
        // FLAG 2 is what this success screen gets after a redeem; the giving test checks PHONE on
        // it instead.
        assertEquals(2, done.getIntExtra("FLAG", 0));
        assertEquals(3, held("13800000001", "301", "1"));
        // The newest record, the last in the list, carries the chosen address.
        assertEquals("建国路88号1单元101", str(server.objects("voucher_records").get(server.objects("voucher_records").size() - 1), "address"));
    }

    @Test
    public void theChosenAddressStaysChosenWhenTheListReloadsAfterAnEdit() {
        MyTHQZActivity mine = Robolectric.buildActivity(MyTHQZActivity.class).setup().get();
        assertShows(mine, "五常有机大米礼盒");
        mine.findViewById(R.id.tv_dh).performClick();
        PZChoiceAddrActivity choose = Robolectric.buildActivity(PZChoiceAddrActivity.class, nextStarted(mine)).setup().get();
        // The seed gives this user two addresses; both rows must be laid out before one is tapped.
        Net.await(() -> choose.rvCoolAsk.getChildCount() == 2);
        choose.rvCoolAsk.getChildAt(1).findViewById(R.id.linear).performClick();
        String chosen = choose.item.address_id;
        // Editing the first row starts an edit screen; feeding RESULT_OK back counts as saving
        // there, after which the list reloads.
        choose.rvCoolAsk.getChildAt(0).findViewById(R.id.rela_edit).performClick();
        shadowOf(choose).receiveResult(nextStarted(choose), Activity.RESULT_OK, null);
        // The reload is over once the adapter's map holds an entry for both rows again.
        Net.await(() -> ((THPZAddrAdapter) choose.rvCoolAsk.getAdapter()).linMap.size() == 2);
        click(choose, R.id.tv_sure);
        // The second row's id must survive the reload rather than fall back to another row.
        assertEquals(chosen, nextStarted(choose).getStringExtra("ADDRID"));
    }

    @Test
    public void aWrongPaymentPasswordChangesNothing() {
        DHPZActivity redeem = openRedeem("1");
        click(redeem, R.id.img_jia);
        click(redeem, R.id.tv_submit);
        // A wrong password: the server answers with an error toast, the holdings stay at 5 and no
        // next screen starts.
        payWith("111111");

        Net.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, held("13800000001", "301", "1"));
        assertEquals(null, shadowOf(redeem.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aQuantityKeptFromAnotherVoucherIsHeldToWhatMayBeRedeemed() {
        // A quantity of 9 kept in preferences, above the 5 held, shows as 5.
        SharePrefHelper.getInstance().setThNum(9);
        DHPZActivity redeem = openRedeem("1");
        assertEquals("5", ((TextView) redeem.findViewById(R.id.tv_num)).getText().toString());
    }

    private PZGLActivity manage() {
        PZGLActivity manage = Robolectric.buildActivity(PZGLActivity.class, new Intent().putExtra("PROID", "301")).setup().get();
        assertShows(manage, "五常有机大米礼盒");
        return manage;
    }

    private GSTHQActivity listForSale(String quantity) {
        PZGLActivity manage = manage();
        // The sellable figure shows all 5 held before any listing.
        assertShows(manage, "可售 5份");
        manage.findViewById(R.id.tv_gs).performClick();
        GSTHQActivity sell = Robolectric.buildActivity(GSTHQActivity.class, nextStarted(manage)).setup().get();
        ((TextView) sell.findViewById(R.id.et_gsnum)).setText(quantity);
        click(sell, R.id.tv_sure);
        // The quantity is typed, confirmed and paid with the right password, so only the quantity
        // decides the outcome.
        payWith("123456");
        return sell;
    }

    @Test
    public void listingVouchersForSalePutsThemOnSale() {
        GSTHQActivity sell = listForSale("3");
        // On success the screen finishes with RESULT_OK, and 5 held less 3 listed leaves 2.
        Net.await(sell::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sell).getResultCode());
        assertEquals(2, held("13800000001", "301", "1"));

        PZGLActivity manage = manage();
        assertShows(manage, "可售 2份");
        ((com.google.android.material.tabs.TabLayout) manage.findViewById(R.id.tl_CoolTab)).getTabAt(1).select();
        assertShows(manage, "余 3份");
    }

    @Test
    public void listingMoreThanIsHeldIsRefused() {
        // 9 is more than the 5 held, so the server refuses: holdings stay at 5 and voucher_sales
        // keeps only its 2 seed rows.
        listForSale("9");
        Net.await(() -> "凭证数量不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, held("13800000001", "301", "1"));
        assertEquals(2, server.objects("voucher_sales").size());
    }

    @Test
    public void swappingTurnsAllVouchersOfAProjectIntoTheirWorthOfAnother() {
        ZHActivity swap = Robolectric.buildActivity(ZHActivity.class, new Intent().putExtra("PROJECTID", "301")).setup().get();
        // The screen offers all 5 of project 301 and shows what they are worth in the other
        // project, 10.
        assertShows(swap, "可置换5份");
        assertShows(swap, "10份");
        click(swap, R.id.tv_btn);
        // tv_jx in the confirm popup goes on to payment.
        popup().findViewById(R.id.tv_jx).performClick();
        payWith("123456");

        Intent done = nextStarted(swap);
        assertEquals(ZHSucActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(5, done.getIntExtra("FROMNUM", 0));
        assertEquals(10, done.getIntExtra("TONUM", 0));
        assertTrue(swap.isFinishing());
        // All 5 of project 301 are gone, and project 302 holds 10 in their place.
        assertEquals(0, held("13800000001", "301", "1"));
        assertEquals(10, held("13800000001", "302", "1"));
    }

    @Test
    public void refundingGoesToTheBoundAlipayAccount() {
        SPTKActivity refund = Robolectric.buildActivity(SPTKActivity.class, new Intent().putExtra("ID", "301")).setup().get();
        assertShows(refund, "￥500.00");
        // Before an account is bound, submitting shows a toast asking for one.
        click(refund, R.id.tv_PublishProject);
        assertEquals("请填写支付宝账号", ShadowToast.getTextOfLatestToast());

        click(refund, R.id.tv_zfbaccount);
        View bind = popup();
        ((TextView) bind.findViewById(R.id.et_payaccount)).setText("zhangsan@alipay.example");
        ((TextView) bind.findViewById(R.id.et_payname)).setText("张三");
        // Saving the bound account asks for the payment password too, and the screen then shows
        // the account.
        bind.findViewById(R.id.tv_save).performClick();
        payWith("123456");
        assertShows(refund, "zhangsan@alipay.example");

        click(refund, R.id.tv_PublishProject);
        // The second submit pays out the 5 held; the server's repay row records the count and the
        // account.
        payWith("123456");
        assertEquals(TKSUCActivity.class.getName(), nextStarted(refund).getComponent().getClassName());
        assertEquals(0, held("13800000001", "301", "1"));
        JsonObject repay = server.objects("voucher_repays").get(0);
        assertEquals("5", str(repay, "repay_num"));
        assertEquals("zhangsan@alipay.example", str(repay, "ali_account"));
        MyTHQZActivity mine = Robolectric.buildActivity(MyTHQZActivity.class).setup().get();
        assertShows(mine, "长白山椴树蜂蜜");
        ((com.google.android.material.tabs.TabLayout) mine.findViewById(R.id.tl_CoolTab)).getTabAt(3).select();
        assertShows(mine, "5份");
    }

    @Test
    public void confirmingAShippedPickupLetsItBeRated() {
        MyTHQZActivity mine = Robolectric.buildActivity(MyTHQZActivity.class).setup().get();
        assertShows(mine, "五常有机大米礼盒");
        ((com.google.android.material.tabs.TabLayout) mine.findViewById(R.id.tl_CoolTab)).getTabAt(2).select();
        // The pickups tab is a fragment filled asynchronously, so its confirm button may be absent
        // or hidden at first.
        Net.await(() -> mine.findViewById(R.id.tv_qzsh) != null && mine.findViewById(R.id.tv_qzsh).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.tv_qzsh).performClick();
        payWith("123456");

        // Confirming sets the server record's button_status to 2, after which the row offers
        // rating.
        Net.await(() -> num(server.find("voucher_records", "operate_id", "9001"), "button_status") == 2);
        Net.await(() -> mine.findViewById(R.id.tv_ljpj).getVisibility() == View.VISIBLE);

        mine.findViewById(R.id.tv_ljpj).performClick();
        Intent toRate = nextStarted(mine);
        assertEquals("9001", toRate.getStringExtra("OPERATEID"));
        CXPJActivity rate = Robolectric.buildActivity(CXPJActivity.class, toRate).setup().get();
        // img5 is the fifth star, stored as score 5 on the comment for operation 9001.
        click(rate, R.id.img5);
        ((TextView) rate.findViewById(R.id.et_content)).setText("蜂蜜很好");
        click(rate, R.id.tv_save);
        Net.await(rate::isFinishing);
        assertEquals("5", str(server.find("innovate_comments", "operate_id", "9001"), "score"));
        MyTHQZActivity again = Robolectric.buildActivity(MyTHQZActivity.class).setup().get();
        assertShows(again, "五常有机大米礼盒");
        ((com.google.android.material.tabs.TabLayout) again.findViewById(R.id.tl_CoolTab)).getTabAt(2).select();
        // Once rated, a rebuilt list's pickup row shows the button for viewing the rating.
        Net.await(() -> again.findViewById(R.id.tv_pjxq) != null && again.findViewById(R.id.tv_pjxq).getVisibility() == View.VISIBLE);
    }

    /** 24 more pickups like the seed's one, so that the pickup records fill a page of 20 and part of a second. */
    private void addPickups() {
        JsonObject seed = server.find("voucher_records", "operate_id", "9001");
        // Copies get ids 9101 to 9124, so with the seed's record there are 25: a first page of 20
        // and 5 on the second.
        for (int i = 1; i <= 24; i++) {
            JsonObject pickup = seed.deepCopy();
            pickup.addProperty("operate_id", String.valueOf(9100 + i));
            server.list("voucher_records").add(pickup);
        }
    }

    private static int rows(THPZYFragment pickups) {
        return ((androidx.recyclerview.widget.RecyclerView) pickups.getView().findViewById(R.id.rv_thqz)).getAdapter().getItemCount();
    }

    @Test
    public void aFailedLoadMoreOfThePickupsSkipsNoPage() {
        addPickups();
        MyTHQZActivity mine = Robolectric.buildActivity(MyTHQZActivity.class).setup().get();
        assertShows(mine, "五常有机大米礼盒");
        ((com.google.android.material.tabs.TabLayout) mine.findViewById(R.id.tl_CoolTab)).getTabAt(2).select();
        THPZYFragment[] found = new THPZYFragment[1];
        // The fragment is found by type among the activity's fragments once the tab is chosen, and
        // is only used when its view exists.
        Net.await(() -> (found[0] = (THPZYFragment) mine.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof THPZYFragment).findFirst().orElse(null)) != null && found[0].getView() != null);
        THPZYFragment pickups = found[0];
        Net.await(() -> rows(pickups) == 20);

        // With the server stopped, the load-more request fails; the wait ends when the loading
        // text is gone, and the list must still hold its 20.
        StubServer.stop();
        pickups.onBGARefreshLayoutBeginLoadingMore(null);
        View layout = pickups.getView().findViewById(R.id.bl_Refresh);
        Net.await(() -> !Screens.texts(layout).contains("加载更多数据"));
        assertEquals(20, rows(pickups));

        // The new server needs the copies and a login again, as the old token belongs to the
        // stopped one; the next load more then brings 25, so the failed attempt didn't move on a
        // page.
        server = Net.freshServer();
        addPickups();
        logIn("13800000001");
        pickups.onBGARefreshLayoutBeginLoadingMore(null);
        Net.await(() -> rows(pickups) == 25);
    }

    @Test
    public void aPaidVoucherOrderLeadsToMyVouchers() {
        // STATE 2 with a NAME is the voucher case of the paid screen, whose go-look button leads
        // to MyTHQZActivity.
        Intent start = new Intent().putExtra("MONEY", "100.00").putExtra("STATE", 2).putExtra("NAME", "武夷山大红袍茶叶");
        PaySucActivity paid = Robolectric.buildActivity(PaySucActivity.class, start).setup().get();
        assertShows(paid, "¥100.00");
        click(paid, R.id.tv_golook);
        assertEquals(MyTHQZActivity.class.getName(), nextStarted(paid).getComponent().getClassName());
    }

    @Test
    public void recordsListTheMovementsAndShipments() {
        PZWLActivity records = Robolectric.buildActivity(PZWLActivity.class).setup().get();
        // The records list the seed pickup as minus one; WLActivity, given operation 9001, shows
        // its tracking number.
        assertShows(records, "-1份");
        assertShows(records, "提货");
        WLActivity shipping = Robolectric.buildActivity(WLActivity.class, new Intent().putExtra("operate_id", "9001")).setup().get();
        assertShows(shipping, "SF1234567890");
    }

    @Test
    public void theMarketListsListingsAndMarketingVouchersAndSearchesThem() {
        JYSCActivity market = Robolectric.buildActivity(JYSCActivity.class).setup().get();
        assertShows(market, "武夷山大红袍茶叶");
        // Sale 501 is listed with 6 left, matching the MAX_NUM the order tests pass.
        assertShows(market, "余6份");
        SearchJYSCActivity search = Robolectric.buildActivity(SearchJYSCActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.et_search_key)).setText("大米");
        click(search, R.id.tv_search);
        assertShows(search, "五常有机大米礼盒");
        // The key matches one project, so the other listing must be absent.
        assertTrue(!Screens.texts(search.getWindow().getDecorView()).contains("武夷山大红袍茶叶"));

        JXQActivity mine = Robolectric.buildActivity(JXQActivity.class).setup().get();
        assertShows(mine, "×10份");
        JXQRGActivity projects = Robolectric.buildActivity(JXQRGActivity.class).setup().get();
        assertShows(projects, "城市共享厨房");
        SearchJXQRGActivity searchProjects = Robolectric.buildActivity(SearchJXQRGActivity.class).setup().get();
        ((TextView) searchProjects.findViewById(R.id.et_search_key)).setText("民宿");
        click(searchProjects, R.id.tv_search);
        assertShows(searchProjects, "乡村民宿改造计划");
        assertShows(searchProjects, "已售120份");
    }

    @Test
    public void aFailedLoadMoreOfTheMarketKeepsItsListings() {
        for (int i = 0; i < 18; i++) {
            // 18 copies of sale 501 with fresh ids, added to the 2 seed sales, make 20 rows, a
            // full first page, so the screen can ask for more.
            JsonObject sale = server.find("voucher_sales", "id", "501").deepCopy();
            sale.addProperty("id", server.nextId("voucher_sales", "id"));
            server.list("voucher_sales").add(sale);
        }
        JYSCActivity market = Robolectric.buildActivity(JYSCActivity.class).setup().get();
        RecyclerView rows = market.findViewById(R.id.recycler);
        Net.await(() -> rows.getAdapter().getItemCount() == 20);
        StubServer.stop();
        market.onBGARefreshLayoutBeginLoadingMore(null);
        View layout = market.findViewById(R.id.swipeRefreshLayout);
        // The failed load more ends without dropping or adding a row.
        Net.await(() -> !Screens.texts(layout).contains("加载更多数据"));
        assertEquals(20, rows.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyPullOfTheProjectsOnSaleEndsSoTheNextPullRefreshesAgain() {
        JXQRGActivity projects = Robolectric.buildActivity(JXQRGActivity.class).setup().get();
        assertShows(projects, "城市共享厨房");
        RecyclerView rows = projects.findViewById(R.id.recycler);
        int shown = rows.getAdapter().getItemCount();
        // Status 3 marks the projects on sale here; moving them to 4 leaves the refresh nothing to
        // show.
        List<JsonObject> onSale = server.objects("projects").stream().filter(p -> num(p, "status") == 3).collect(Collectors.toList());
        onSale.forEach(p -> p.addProperty("status", 4));
        BGARefreshLayout layout = projects.findViewById(R.id.swipeRefreshLayout);
        layout.beginRefreshing();
        Net.await(() -> rows.getAdapter().getItemCount() == 0);

        onSale.forEach(p -> p.addProperty("status", 3));
        layout.beginRefreshing();
        // Back on sale, a second refresh must start and bring the same count as before, which it
        // can only do if the empty one ended.
        Net.await(() -> rows.getAdapter().getItemCount() == shown);
    }

    @Test
    public void myMarketingVouchersAnsweredWithoutAListShowNone() {
        // This path answers an object without a list, which hides the recycler; finally puts the
        // voucher routes back on the server whatever happens.
        StubServer.start().route("/shop/innovate-my-sale/list", r -> new JsonObject());
        try {
            JXQActivity mine = Robolectric.buildActivity(JXQActivity.class).setup().get();
            Net.await(() -> mine.findViewById(R.id.recycler).getVisibility() == View.GONE);
        } finally {
            VoucherApi.register(StubServer.start());
        }
    }

    /** The Alipay app, installed with a launcher screen. */
    private void installAlipay() {
        // A package with a launcher entry, so a launch intent for that package resolves and the
        // transfer screen can start it.
        String pkg = "com.eg.android.AlipayGphone";
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Launcher";
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }

    private THPZOrderActivity openListing() {
        Intent start = new Intent().putExtra("SALE_ID", "501").putExtra("MAX_NUM", "6").putExtra("DES", "");
        THPZOrderActivity order = Robolectric.buildActivity(THPZOrderActivity.class, start).setup().get();
        assertShows(order, "武夷山大红袍茶叶");
        // tv_xy is tapped before any order is tried.
        click(order, R.id.tv_xy);
        return order;
    }

    @Test
    public void buyingFromAListingByOfflineTransferReachesThePaidScreen() {
        THPZOrderActivity order = openListing();
        ((TextView) order.findViewById(R.id.tv_num)).setText("2");
        click(order, R.id.tv_submit);
        popup().findViewById(R.id.tv_jx).performClick();
        Intent toPay = nextStarted(order);
        assertEquals(SurePayActivity.class.getName(), toPay.getComponent().getClassName());
        // For 2 vouchers the pay screen receives 100.00.
        assertEquals("100.00", toPay.getStringExtra("MONEY"));

        SurePayActivity sure = Robolectric.buildActivity(SurePayActivity.class, toPay).setup().get();
        click(sure, R.id.tv_submit);
        Intent toTransfer = nextStarted(sure);
        assertEquals(ZZPAYActivity.class.getName(), toTransfer.getComponent().getClassName());

        // Installed before the transfer screen is built, so its first submit opens the Alipay
        // package; the same button then turns into the confirm-transfer one.
        installAlipay();
        ZZPAYActivity transfer = Robolectric.buildActivity(ZZPAYActivity.class, toTransfer).setup().get();
        assertShows(transfer, "pay@shop.example");
        assertShows(transfer, "去转账");
        click(transfer, R.id.tv_submit);
        assertEquals("com.eg.android.AlipayGphone", nextStarted(transfer).getPackage());
        assertShows(transfer, "我已转账");
        click(transfer, R.id.tv_submit);
        Intent toSubmit = nextStarted(transfer);
        assertEquals(SubInfoActivity.class.getName(), toSubmit.getComponent().getClassName());

        SubInfoActivity info = Robolectric.buildActivity(SubInfoActivity.class, toSubmit).setup().get();
        ((TextView) info.findViewById(R.id.et_ordernum)).setText("2023031522001");
        ((TextView) info.findViewById(R.id.et_opezfbaccount)).setText("buyer@alipay.example");
        click(info, R.id.tv_submit2);
        assertEquals(ComPayActivity.class.getName(), nextStarted(info).getComponent().getClassName());
        // The placed order is found by the ID extra the pay screen got; submitting the transfer
        // details stores them with track_status 4.
        JsonObject placed = server.find("orders", "id", toPay.getStringExtra("ID"));
        assertEquals("2023031522001", str(placed, "trade_order_id"));
        assertEquals("buyer@alipay.example", str(placed, "buy_account"));
        assertEquals("4", str(placed, "track_status"));
        assertEquals("2", str(placed, "num"));
    }

    @Test
    public void anEmptyQuantityIsNotOrdered() {
        THPZOrderActivity order = openListing();
        ((TextView) order.findViewById(R.id.tv_num)).setText("");
        // An empty quantity is turned down with a toast before the confirm popup, so no popup
        // exists.
        click(order, R.id.tv_submit);
        assertEquals("最少选择1", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aListingWithdrawnMeanwhileStillTakesAQuantity() {
        // The sale is gone before the screen opens, so the server answers with the missing-listing
        // toast; the plus key still counts up from 1 to 2, within the MAX_NUM of 6.
        server.list("voucher_sales").remove(server.find("voucher_sales", "id", "501"));
        Intent start = new Intent().putExtra("SALE_ID", "501").putExtra("MAX_NUM", "6").putExtra("DES", "");
        THPZOrderActivity order = Robolectric.buildActivity(THPZOrderActivity.class, start).setup().get();
        Net.await(() -> "挂售信息不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(order, R.id.img_jia);
        assertEquals("2", ((TextView) order.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void leavingTheTransferScreenStopsItsCountdown() {
        JsonObject placed = stubs.server.PayApi.newOrder(server, server.userByMobile("13800000001"), "voucher", "50.00");
        // The order expires 2 seconds from now; the looper runs 5 seconds after the screen is
        // gone, well past that, and no popup may appear.
        placed.addProperty("expire_ts", String.valueOf(System.currentTimeMillis() / 1000 + 2));
        ActivityController<ZZPAYActivity> screen = Robolectric.buildActivity(ZZPAYActivity.class,
                new Intent().putExtra("ORDERID", str(placed, "id"))).setup();
        assertShows(screen.get(), "去转账");
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void goingOnToPayAfterBackKeepsTheProject() {
        JsonObject placed = stubs.server.PayApi.newOrder(server, server.userByMobile("13800000001"), "innovate", "300.00");
        // PROJECTID 88 must reach the next screen after going back and choosing to continue.
        Intent start = new Intent().putExtra("ID", str(placed, "id")).putExtra("STATE", 1).putExtra("MONEY", "300.00")
                .putExtra("PROJECTID", "88");
        SurePayActivity sure = Robolectric.buildActivity(SurePayActivity.class, start).setup().get();
        click(sure, R.id.img_back);
        popup().findViewById(R.id.tv_jx).performClick();
        assertEquals("88", nextStarted(sure).getStringExtra("PROJECTID"));
    }

    @Test
    public void payingAnInnovationOrderFromTheOrderListKeepsItsProject() {
        JsonObject placed = stubs.server.PayApi.newOrder(server, server.userByMobile("13800000001"), "innovate", "1000.00");
        // Project 1 is set on the order, so the list shows it and its pay button passes that id
        // on.
        placed.addProperty("project_id", "1");
        MyCXOrderActivity orders = Robolectric.buildActivity(MyCXOrderActivity.class).setup().get();
        assertShows(orders, "智能社区储物柜");
        orders.findViewById(R.id.img_pay).performClick();
        Intent toTransfer = nextStarted(orders);
        assertEquals(ZZPAYActivity.class.getName(), toTransfer.getComponent().getClassName());
        assertEquals("1", toTransfer.getStringExtra("PROJECTID"));
    }
}
