/*
 * Robolectric tests for group buying: check-out with an address and a coupon, paying by balance,
 * the order tabs, order search, address changes, coupons, the picks tab of MainActivity and the
 * two app payments. setUp starts a fresh Store, logs in to get a token, and puts that token and
 * the user id into SharePrefHelper, which the screens send with their calls. The post helper calls
 * the same endpoints directly with that token, so newOrder, payByBalance and a cancel can set up
 * orders without going through any screen. Every tap goes through click, which idles the main
 * looper first, and tearDown waits for all pending calls to be cancelled so that late answers do
 * not run while the next test sets up.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.AddrEntity;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.support.Screens;
import com.sydavan.yunkufang.ui.activity.fragment.PTOrderWShFragment;
import com.sydavan.yunkufang.ui.activity.fragment.YXFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group buying: check out, pay, my group-buy orders, coupons, the picks tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class GroupBuyTest {

    /**
     * The Store that setUp builds; tests read the orders, coupons, addresses, users and operate
     * tokens in it, and some remove addresses from it.
     */
    private Store server;
    /**
     * The session token from loginAs; it is stored in the preferences, sent by post, expected
     * inside the web urls, and passed to logout to end the session during a test.
     */
    private String token;

    @Before
    public void setUp() {
        // Unlike the forum tests, the Store here is fresh and the login is done step by step, so
        // the token is kept for post and for the url checks.
        server = Net.freshServer();
        token = server.loginAs("13800000001");
        SharePrefHelper prefs = SharePrefHelper.getInstance();
        // The screens take the token and user id from SharePrefHelper, so both must be set before
        // any screen is built.
        prefs.setUserToken(token);
        prefs.setUserId("10001");
    }

    @After
    public void tearDown() {
        // this test's answers still on their way (the order tabs load their neighbours) are
        // delivered now, not while the next test sets up
        Net.await(() -> Net.pending().stream().allMatch(Call::isCanceled));
        // lets ButterKnife's double-tap guard open again, even after a failed test
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkOutWithAnAddressAndACouponThenPayByBalance() {
        // GOODID 1 with ATTR 102 is the same goods and product newOrder uses, which is the 109.00
        // gift box.
        Intent start = new Intent(application(), PTSubOrderActivity.class)
                .putExtra("GOODID", "1").putExtra("ATTR", "102").putExtra("BUYNUM", "1").putExtra("PTSTATE", 1);
        PTSubOrderActivity checkOut = Robolectric.buildActivity(PTSubOrderActivity.class, start).setup().get();
        assertShows(checkOut, "有可用");
        // the default address comes first; the user picks another one on the address screen
        assertShows(checkOut, "北京市朝阳区建国路88号1单元101");
        click(checkOut.findViewById(R.id.rela_haswei));
        Intent pick = shadowOf(application()).getNextStartedActivity();
        // FLAG 1 tells the address screen to return the picked address instead of just managing
        // them.
        assertEquals(1, pick.getIntExtra("FLAG", 0));
        AddrGLActivity addresses = Robolectric.buildActivity(AddrGLActivity.class, pick).setup().get();
        // The address screen's list is laid out by hand once both addresses have loaded, so view
        // holders exist for both positions.
        Net.await(() -> addresses.rvCoolAsk.getAdapter().getItemCount() == 2);
        layout(addresses.rvCoolAsk);
        click(addresses.rvCoolAsk.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linear));
        // Robolectric does not pass results between separately built activities, so the address
        // screen's result is fed back to the check-out screen by hand.
        shadowOf(checkOut).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertShows(checkOut, "上海市浦东新区世纪大道100号");

        click(checkOut.findViewById(R.id.rela_ka));
        View sheet = checkOut.popViewYu;
        RecyclerView coupons = sheet.findViewById(R.id.recyclerView);
        // The coupon sheet is popup content that no window lays out, so layout runs on every poll;
        // it returns true so it can sit inside the condition.
        Net.await(() -> layout(sheet) && coupons.getChildCount() > 0);
        // Only one coupon is usable for this goods.
        assertEquals(1, coupons.getChildCount());
        click(coupons.getChildAt(0).findViewById(R.id.tv_use));
        click(sheet.findViewById(R.id.tv_sure));
        assertShows(checkOut, "-￥10.00");
        // The coupon takes 10.00 off the 109.00 gift box: 109.00 - 10.00 = 99.00.
        assertShows(checkOut, "99.00");

        click(checkOut.findViewById(R.id.tv_submit));
        // Submitting shows an agreement popup; only the tap on agree creates the order.
        click(popup().getContentView().findViewById(R.id.tv_agree));
        // peekNextStartedActivity waits without using up the start, which getNextStartedActivity
        // then takes.
        Net.await(() -> shadowOf(application()).peekNextStartedActivity() != null);
        Intent pay = shadowOf(application()).getNextStartedActivity();
        assertEquals(PTSureOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(2, pay.getIntExtra("STATE", 0));
        // The pay screen gets the new order's id in its GOODID extra, which finds the order in the
        // Store.
        JsonObject order = server.find("orders", "id", pay.getStringExtra("GOODID"));
        assertEquals("99.00", order.get("money").getAsString());
        // The saved order holds the discounted money and address 2, the address picked on the
        // address screen.
        assertEquals("2", order.get("address_id").getAsString());

        PTSureOrderActivity payScreen = payWithPassword(pay, "123456");
        // A right password starts the success screen and finishes the pay screen.
        Net.await(() -> shadowOf(application()).peekNextStartedActivity() != null);
        Intent paid = shadowOf(application()).getNextStartedActivity();
        assertEquals(PTPaySucActivity.class.getName(), paid.getComponent().getClassName());
        assertTrue(payScreen.isFinishing());
        PTPaySucActivity result = Robolectric.buildActivity(PTPaySucActivity.class, paid).setup().get();
        assertShows(result, "￥99.00");
        click(withText(result.getWindow().getDecorView(), "完成"));
        assertEquals(MainActivity.class.getName(), shadowOf(application()).getNextStartedActivity().getComponent().getClassName());
        // The balance drops from 1000.00 by the 99.00 paid: 1000.00 - 99.00 = 901.00.
        assertEquals("901.00", server.userByMobile("13800000001").get("money").getAsString());
        // The order list endpoint, asked for type 1, gives the paid order its to-ship status.
        JsonObject list = post("/bonus/bonus-order/order-list", "type", "1");
        assertEquals("待发货", list.getAsJsonArray("list").get(0).getAsJsonObject().get("status_name").getAsString());
        // Paying also changes coupon 1's status to 2.
        assertEquals(2, server.find("coupons", "coupon_id", "1").get("status").getAsInt());
    }

    @Test
    public void aWrongPaymentPasswordIsRefusedAndTheOrderStaysUnpaid() {
        // The order is made through post, so only the pay screen runs in this test.
        JsonObject order = newOrder();
        PTSureOrderActivity payScreen = payWithPassword(payIntent(order), "111111");
        Net.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused password leaves the order NOTPAY and the balance at 1000.00.
        assertEquals("NOTPAY", server.find("orders", "id", order.get("id").getAsString()).get("status").getAsString());
        assertEquals("1000.00", server.userByMobile("13800000001").get("money").getAsString());
        assertTrue(!payScreen.isFinishing());
    }


    @Test
    public void theOrderTabsCountMyOrdersByState() {
        // Three orders: one left unpaid, one paid by balance, one cancelled.
        newOrder();
        payByBalance(newOrder());
        String cancelled = newOrder().get("id").getAsString();
        post("/app/order/cancel", "order_id", cancelled);

        PTOrderActivity orders = Robolectric.buildActivity(PTOrderActivity.class, new Intent().putExtra("STATE", 0)).setup().get();
        TabLayout tabs = orders.findViewById(R.id.tl_CoolTab);
        Net.await(() -> tabs.getTabCount() == 5);
        // Tab 1 counts the unpaid order and tab 2 the paid one; tab 3 has none and hides its
        // badge.
        assertEquals("1", badge(tabs, 1));
        assertEquals("1", badge(tabs, 2));
        assertEquals(View.GONE, tabs.getTabAt(3).getCustomView().findViewById(R.id.tv_msgnum).getVisibility());
        assertShows(orders, "待支付");
        assertShows(orders, "待发货");
        assertShows(orders, "已取消");

        // the 待发货 tab lists the paid order alone
        tabs.getTabAt(2).select();
        // The fragment at index 2 is taken as the one for the tab just selected, so this relies on
        // the fragments being added in tab order.
        View toShip = orders.getSupportFragmentManager().getFragments().get(2).getView();
        Net.await(() -> Screens.texts(toShip).contains("待发货"));
        assertEquals(1, ((RecyclerView) toShip.findViewById(R.id.rv_thqz)).getAdapter().getItemCount());
    }

    @Test
    public void cancelAnUnpaidOrderFromTheList() {
        String id = newOrder().get("id").getAsString();
        PTOrderActivity orders = Robolectric.buildActivity(PTOrderActivity.class, new Intent().putExtra("STATE", 0)).setup().get();
        assertShows(orders, "付款");
        // The first shown cancel text in the list is tapped; its confirm popup must then be
        // accepted with tv_jx.
        click(withText(orders.getWindow().getDecorView(), "取消"));
        click(popup().getContentView().findViewById(R.id.tv_jx));
        assertShows(orders, "已取消");
        // The Store marks the cancelled order CLOSED.
        assertEquals("CLOSED", server.find("orders", "id", id).get("status").getAsString());
    }

    @Test
    public void searchMyOrdersByGoodsName() {
        newOrder();
        // A second order of another goods (goods 2, product 201, two of them) gives the search
        // something to leave out.
        post("/bonus/bonus-payment/ally-order", "goods_id", "2", "product_id", "201", "num", "2", "address_id", "1", "coupon_id", "", "note", "");
        SearchPTActivity search = Robolectric.buildActivity(SearchPTActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search_key)).setText("五常");
        click(search.findViewById(R.id.tv_search));
        assertShows(search, "东北五常大米10斤装");
        // The second order's goods is not shown, so the search filters by goods name.
        assertTrue(!Screens.texts(search.getWindow().getDecorView()).contains("纯天然应季野生菌礼盒"));
        // the found order is paid from here like from the list
        click(withText(search.getWindow().getDecorView(), "付款"));
        Intent pay = shadowOf(application()).getNextStartedActivity();
        assertEquals(PTSureOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen opened from search shows the 1000.00 balance as payable.
        assertShows(Robolectric.buildActivity(PTSureOrderActivity.class, pay).setup().get(), "余额支付（可用￥1000.00）");
        // the keyword is kept as a history tag
        assertShows(Robolectric.buildActivity(SearchPTActivity.class).setup().get(), "五常");
    }

    @Test
    public void switchingTabsAfterTheSessionEndedKeepsTheScreen() {
        newOrder();
        PTOrderActivity orders = Robolectric.buildActivity(PTOrderActivity.class, new Intent().putExtra("STATE", 0)).setup().get();
        TabLayout tabs = orders.findViewById(R.id.tl_CoolTab);
        // The wait needs both five tabs and the unpaid count, so the badges have loaded before the
        // session ends.
        Net.await(() -> tabs.getTabCount() == 5 && "1".equals(badge(tabs, 1)));
        server.logout(token);
        tabs.getTabAt(2).select();
        // Selecting a tab after logout makes a refused call, which the screen reports by toast.
        Net.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        // The tab badge keeps its old count, so the refused answer neither clears the tabs nor
        // closes the screen.
        assertEquals("1", badge(tabs, 1));
    }

    @Test
    public void aRefusedLoadOfTheToReceiveTabEndsItsRefresh() {
        PTOrderActivity orders = Robolectric.buildActivity(PTOrderActivity.class, new Intent().putExtra("STATE", 0)).setup().get();
        TabLayout tabs = orders.findViewById(R.id.tl_CoolTab);
        Net.await(() -> tabs.getTabCount() == 5);
        server.logout(token);
        tabs.getTabAt(3).select();
        // The to-receive fragment is found by its type rather than by position.
        Fragment toReceive = orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PTOrderWShFragment).findFirst().get();
        ViewGroup layout = toReceive.getView().findViewById(R.id.bl_Refresh);
        // the refresh header (the layout's first child) is pulled in while the tab loads, and leaves once it is refused
        assertEquals(0, ((ViewGroup.MarginLayoutParams) layout.getChildAt(0).getLayoutParams()).topMargin);
        // A negative top margin on the header shows the refresh ended once the load was refused.
        Net.await(() -> ((ViewGroup.MarginLayoutParams) layout.getChildAt(0).getLayoutParams()).topMargin < 0);
    }

    @Test
    public void weChatAndAlipayPaymentsLeaveTheOrderUnpaid() {
        // Installing both packages makes the pay screen find the two payment apps.
        for (String app : new String[] {"com.tencent.mm", "com.eg.android.AlipayGphone"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(application().getPackageManager()).installPackage(info);
        }
        JsonObject created = newOrder();
        JsonObject order = server.find("orders", "id", created.get("id").getAsString());
        ActivityController<PTSureOrderActivity> controller = Robolectric.buildActivity(PTSureOrderActivity.class, payIntent(created)).setup();
        PTSureOrderActivity payScreen = controller.get();
        assertShows(payScreen, "余额支付（可用￥1000.00）");

        // WeChat: the mini program is asked with a one-time operate token, once for a double tap;
        // coming back unpaid keeps the screen
        click(payScreen.findViewById(R.id.img_wx));
        click(payScreen.findViewById(R.id.tv_sure));
        // The second tap comes right after the first, as a double tap.
        click(payScreen.findViewById(R.id.tv_sure));
        // The first tap asks for one operate token.
        Net.await(() -> server.section("operate_tokens").size() == 1);
        long answered = System.currentTimeMillis() + 500;
        // A further 500 ms gives any call from the second tap time to arrive; the count must still
        // be 1.
        Net.await(() -> System.currentTimeMillis() > answered);
        assertEquals(1, server.section("operate_tokens").size());
        // Pausing and resuming stands for coming back from the other app unpaid; the screen must
        // stay open.
        controller.pause().resume();
        // Alipay: the order string is asked for, and the SDK's answer is not a payment
        click(payScreen.findViewById(R.id.img_zfb));
        click(payScreen.findViewById(R.id.tv_sure));
        // Asking for the order string records pay_type "1" on the order.
        Net.await(() -> "1".equals(order.get("pay_type").getAsString()));
        long end = System.currentTimeMillis() + 1000;
        // A full second passes so any late answer is handled before the assertions below.
        Net.await(() -> System.currentTimeMillis() > end);

        assertEquals("NOTPAY", order.get("status").getAsString());
        // No screen was started, so nothing treated the app payment as done.
        assertNull(shadowOf(application()).getNextStartedActivity());
        assertTrue(!payScreen.isFinishing());
    }

    @Test
    public void aPayScreenWhoseSessionEndedStaysOpen() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(application().getPackageManager()).installPackage(info);
        Intent pay = payIntent(newOrder());
        // The session ends before the pay screen is built, so every call the screen makes is
        // refused.
        server.logout(token);
        PTSureOrderActivity payScreen = Robolectric.buildActivity(PTSureOrderActivity.class, pay).setup().get();
        click(payScreen.findViewById(R.id.img_wx));
        click(payScreen.findViewById(R.id.tv_sure));
        long end = System.currentTimeMillis() + 1000;
        // A full second gives the refused calls time to come back before the screen is checked.
        Net.await(() -> System.currentTimeMillis() > end);
        assertTrue(!payScreen.isFinishing());
    }

    @Test
    public void myCouponsShowTheUsableOnesAndTheUsedOrExpiredOnes() {
        MyJBActivity coupons = Robolectric.buildActivity(MyJBActivity.class).setup().get();
        // The coupon screen's first fragment lists the usable coupons and its second the used or
        // expired ones.
        List<Fragment> tabs = coupons.getSupportFragmentManager().getFragments();
        View usable = tabs.get(0).getView();
        View invalid = tabs.get(1).getView();
        // Both lists are awaited together, each by a text that only its own rows show.
        Net.await(() -> Screens.texts(usable).contains("满500元可用") && Screens.texts(invalid).contains("无门槛"));
        assertEquals(Arrays.asList("拼团满减券(拼团商品)", "拼团大额券(拼团商品)"), titles(usable));
        assertEquals(Arrays.asList("新人无门槛券(拼团商品)", "春节特惠券(拼团商品)"), titles(invalid));

        // A usable coupon's use button opens the group-buy goods page with the session token.
        click(((RecyclerView) usable.findViewById(R.id.rv_thqz)).getChildAt(0).findViewById(R.id.tv_use));
        Intent page = shadowOf(application()).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("/groupBooking/goods?token=" + token));
    }

    @Test
    public void thePicksTabOpensTheGoodsTheGroupBuysTheRecruitingAndTheProjects() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.but3));
        assertShows(main, "云南古树普洱茶饼");
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last YXFragment found; every other fragment leaves tab unchanged.
            tab = f instanceof YXFragment ? f.getView() : tab;
        }
        // the projects follow the group buys
        ((RecyclerView) tab.findViewById(R.id.recycler)).scrollToPosition(3);
        // The project rows come after the group buys, so the list is scrolled to position 3 before
        // their titles can be bound and shown.
        assertShows(main, "智能社区储物柜");

        // The goods row is the grandparent of its title view and carries the id relative, which is
        // the view with the click listener.
        View goods = (View) withText(tab, "东北五常大米10斤装").getParent().getParent();
        assertEquals(R.id.relative, goods.getId());
        assertOpens(goods, "https://m.app.example/groupBooking/goodsDetail?token=" + token + "&id=2");
        assertOpens(tab.findViewById(R.id.tv_gopt), "https://m.app.example/groupBooking/goods?token=" + token);
        assertOpens(tab.findViewById(R.id.img_dprl), "https://m.app.example/groupBooking_zhaom");
        assertOpens((View) withText(tab, "智能社区储物柜").getParent(), "https://m.app.example/projectDetail?token=" + token + "&project_id=1");
        // The last tap is not a web page, so it waits past the guard itself instead of going
        // through assertOpens.
        waitPastTheDoubleTapGuard();
        click(tab.findViewById(R.id.tv_gorg));
        assertEquals(CXNewActivity.class.getName(), shadowOf(application()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEndedGroupBuyCannotBeCheckedOut() {
        Intent start = new Intent(application(), PTSubOrderActivity.class)
                .putExtra("GOODID", "4").putExtra("ATTR", "401").putExtra("BUYNUM", "1").putExtra("PTSTATE", 1);
        PTSubOrderActivity checkOut = Robolectric.buildActivity(PTSubOrderActivity.class, start).setup().get();
        Net.await(() -> "该拼团已结束".equals(ShadowToast.getTextOfLatestToast()));
        click(checkOut.findViewById(R.id.rela_noaddr));
        AddrEntity chosen = new AddrEntity();
        chosen.address_id = "2";
        // The address pick is fed back by hand with a bare AddrEntity that carries only address_id
        // 2.
        shadowOf(checkOut).receiveResult(shadowOf(application()).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("ADDR", chosen));
        // Receiving the address shows a second toast; the submit below is tapped only after it.
        Net.await(() -> ShadowToast.shownToastCount() == 2);

        click(checkOut.findViewById(R.id.tv_submit));
        // Submitting shows no agreement popup and creates no order.
        assertNull(shadowOf(application()).getLatestPopupWindow());
        assertTrue(server.objects("orders").isEmpty());
    }

    @Test
    public void switchAnOrdersAddressOnce() {
        String id = newOrder().get("id").getAsString();
        ChangeAddrActivity change = Robolectric.buildActivity(ChangeAddrActivity.class, new Intent().putExtra("ORDERID", id)).setup().get();
        RecyclerView addresses = change.findViewById(R.id.rv_thqz);
        // Both addresses are listed, and the list is laid out by hand so position 0 and 1 have
        // view holders.
        Net.await(() -> addresses.getAdapter().getItemCount() == 2);
        layout(addresses);
        // the order's own address (the default, listed first) cannot be picked again
        assertTrue(!addresses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear).hasOnClickListeners());
        click(addresses.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linear));
        click(change.findViewById(R.id.tv_submit));
        Net.await(change::isFinishing);
        // The order now holds address 2.
        assertEquals("2", server.find("orders", "id", id).get("address_id").getAsString());

        ChangeAddrActivity again = Robolectric.buildActivity(ChangeAddrActivity.class, new Intent().putExtra("ORDERID", id)).setup().get();
        RecyclerView list = again.findViewById(R.id.rv_thqz);
        Net.await(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        // The order now holds address 2, so the first row can be picked; the second change is
        // refused by the server.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear));
        click(again.findViewById(R.id.tv_submit));
        Net.await(() -> "收货地址只能更换一次".equals(ShadowToast.getTextOfLatestToast()));
        // A refused change keeps the screen open.
        assertTrue(!again.isFinishing());
    }

    @Test
    public void withNoAddressTheAddressChangeSaysSo() {
        String id = newOrder().get("id").getAsString();
        // Both addresses are removed from the Store after the order is made, so the address screen
        // loads an empty list.
        server.list("addresses").remove(server.find("addresses", "address_id", "1"));
        server.list("addresses").remove(server.find("addresses", "address_id", "2"));
        ChangeAddrActivity change = Robolectric.buildActivity(ChangeAddrActivity.class, new Intent().putExtra("ORDERID", id)).setup().get();
        View empty = change.findViewById(R.id.tv_NoData);
        Net.await(() -> empty.getVisibility() == View.VISIBLE);
        // The empty list shows the no-data view and hides the refresh layout.
        assertEquals(View.GONE, change.findViewById(R.id.bl_Refresh).getVisibility());
    }

    // ---- helpers ----

    /** The picks tab takes one tap a second. */
    private static void waitPastTheDoubleTapGuard() {
        // Waits 1100 ms, one second plus 100 ms of margin, so the next tap is not dropped as a
        // double tap.
        long end = System.currentTimeMillis() + 1100;
        Net.await(() -> System.currentTimeMillis() > end);
    }

    /** A tap on the view opens the web screen at this address. */
    private static void assertOpens(View view, String url) {
        // Each call waits past the guard first, so several assertOpens in a row each get their tap
        // through.
        waitPastTheDoubleTapGuard();
        click(view);
        Intent page = shadowOf(application()).getNextStartedActivity();
        assertNotNull(page);
        // The web screen must open with exactly this url, not one that only contains it.
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("url"));
    }

    /** The coupon titles a coupon list shows. */
    private static List<String> titles(View list) {
        // Reads only the rows the RecyclerView has bound as children, in their order on screen.
        List<String> out = new ArrayList<>();
        RecyclerView rows = list.findViewById(R.id.rv_thqz);
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    /** The shown text view with exactly this text. */
    private static TextView withText(View view, String text) {
        // A view that is not VISIBLE is skipped with all its children, so hidden copies of a text
        // are never matched, unlike ForumCentreTest's withText.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Children are searched in index order and the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the badge count as text, or an empty string when the badge is hidden, so a hidden
     * badge never passes for a count.
     */
    private static String badge(TabLayout tabs, int index) {
        TextView count = tabs.getTabAt(index).getCustomView().findViewById(R.id.tv_msgnum);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /** Pays the order from the balance as the pay screen does (operate token, payment password). */
    private void payByBalance(JsonObject order) {
        // A fresh operate token is asked for first and used once in the buy call with the payment
        // password.
        String operateToken = post("/app/user/operatetoken").get("operate_token").getAsString();
        post("/app/payment/buy", "order_id", order.get("id").getAsString(), "type", "6", "operate_token", operateToken, "operate_pass", "123456");
    }

    private static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the pay screen, pays by balance with this payment password through its keyboard dialog. */
    private PTSureOrderActivity payWithPassword(Intent pay, String password) {
        // The screen must show the 1000.00 balance before the keyboard dialog is opened, so the
        // balance answer has arrived.
        PTSureOrderActivity payScreen = Robolectric.buildActivity(PTSureOrderActivity.class, pay).setup().get();
        assertShows(payScreen, "余额支付（可用￥1000.00）");
        click(payScreen.findViewById(R.id.tv_sure));
        // The dialog is awaited until it is showing, then the password is typed into its field and
        // confirmed.
        Net.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog keyboard = ShadowDialog.getLatestDialog();
        ((EditText) keyboard.findViewById(R.id.et_pwd)).setText(password);
        click(keyboard.findViewById(R.id.tv_sure));
        return payScreen;
    }

    /**
     * The extras match what the order list passes, with the order's id as GOODID and its
     * total_money as TOTALMONEY.
     */
    private Intent payIntent(JsonObject order) {
        return new Intent(application(), PTSureOrderActivity.class)
                .putExtra("TIME", 900L).putExtra("TOTALMONEY", order.get("total_money").getAsString())
                .putExtra("GOODID", order.get("id").getAsString()).putExtra("STATE", 2).putExtra("PTSTATE", 1);
    }

    /** An unpaid order of one 109.00 gift box to the default address, made through the check-out endpoint. */
    private JsonObject newOrder() {
        // Empty coupon_id and note fields mean no coupon and no note.
        return post("/bonus/bonus-payment/ally-order", "goods_id", "1", "product_id", "102", "num", "1", "address_id", "1", "coupon_id", "", "note", "");
    }

    /** Posts to the server replacement as the logged-in user; the answer's data. */
    private JsonObject post(String path, String... params) {
        // The token always goes first; params are name and value pairs, so an odd count throws at
        // params[i + 1].
        FormBody.Builder form = new FormBody.Builder().add("token", token);
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("https://api.store.example" + path).post(form.build()).build()).execute()) {
            // The request runs synchronously on the test thread, and the response is closed when
            // the try block ends.
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Any status other than "200" fails the test with the whole body as the message.
            assertEquals(body.toString(), "200", body.get("status").getAsString());
            // Returns null when data is not a JSON object, so callers that ignore the result, such
            // as the cancel call, still work.
            return body.get("data").isJsonObject() ? body.getAsJsonObject("data") : null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A user's tap: the main looper runs first, so ButterKnife's double-tap guard is open again. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * Fails at once when no popup was shown, rather than failing later with a null pointer.
     */
    private static PopupWindow popup() {
        PopupWindow popup = shadowOf(application()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup;
    }

    /** Lays a popup's content out on a phone-sized area, as its window would. */
    private static boolean layout(View content) {
        // 1080 pixels wide exactly and up to 2000 high; the layout uses the measured height.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        // Always returns true, so the call can be part of an await condition.
        return true;
    }

    /** Waits until the screen shows the text, then checks that it does. */
    private static void assertShows(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        // The 5-second deadline is part of the await condition, so the wait always ends; the
        // assertion then lists every text on screen if the text never came.
        long end = System.currentTimeMillis() + 5000;
        Net.await(() -> Screens.texts(root).contains(text) || System.currentTimeMillis() > end);
        assertTrue(text + " in " + Screens.texts(root), Screens.texts(root).contains(text));
    }
}
