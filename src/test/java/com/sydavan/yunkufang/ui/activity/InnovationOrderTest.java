/*
 * Drives innovation subscription orders against the stub server as user 10001. CXSCOrderActivity
 * covers quantity, address, agreement and submit; AddrGLActivity changes the address;
 * MyCXOrderActivity cancels an order. Screens are linked by hand: a started intent builds the next
 * screen, and receiveResult returns its result. Some tests seed an unpaid order through PayApi,
 * and one reroutes the order endpoint before restoring the innovation routes.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.support.Screens;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.InnovationApi;
import stubs.server.PayApi;
import stubs.server.Store;
import stubs.server.StubServer;

import static com.sydavan.yunkufang.ui.activity.InnovationPublishTest.click;
import static com.sydavan.yunkufang.ui.activity.InnovationPublishTest.findList;
import static com.sydavan.yunkufang.ui.activity.InnovationPublishTest.latestPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Subscribing to a project's distribution rights, and the innovation orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class InnovationOrderTest {

    private Store server;
    private String token;

    @Before
    public void logIn() {
        server = Net.freshServer();
        SharePrefHelper prefs = SharePrefHelper.getInstance();
        token = server.loginAs("13800000001");
        prefs.setUserToken(token);
        prefs.setUserId("10001");
        prefs.setShowCode(1);
    }

    /**
     * Opens the order screen for a project and waits until the price is filled, so the project has
     * loaded before any tap.
     */
    private CXSCOrderActivity openOrder(String projectId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CXSCOrderActivity.class).putExtra("PROJECTID", projectId);
        CXSCOrderActivity order = Robolectric.buildActivity(CXSCOrderActivity.class, intent).setup().get();
        TextView money = order.findViewById(R.id.tv_money);
        Net.await(() -> money.getText().length() > 0);
        return order;
    }

    /**
     * Puts an unpaid 500.00 order for project 2, owned by user 10001, straight into the stub store
     * without using the order screen, and returns that stored object.
     */
    private JsonObject unpaidOrder() {
        JsonObject order = PayApi.newOrder(server, server.user("10001"), "innovate", "500.00");
        order.addProperty("project_id", "2");
        order.addProperty("num", 1);
        order.addProperty("price", "500.00");
        order.addProperty("payment_type", 0);
        return order;
    }

    @Test
    public void subscribingTwoSharesReachesThePayScreen() {
        CXSCOrderActivity order = openOrder("1");
        assertEquals("智能社区储物柜", ((TextView) order.findViewById(R.id.tv_goodms)).getText().toString());

        // One tap on the plus takes the count from 1 to 2; 2000.00 means 1000.00 a share.
        click(order.findViewById(R.id.img_jia));
        assertEquals("2000.00", ((TextView) order.findViewById(R.id.tv_totalmoney)).getText().toString());

        // the default address comes first; another one is picked in the address list
        assertEquals("张三", ((TextView) order.findViewById(R.id.tv_name)).getText().toString());
        pickSecondAddress(order);
        TextView line = order.findViewById(R.id.tv_addr);
        Net.await(() -> "上海市浦东新区世纪大道100号".contentEquals(line.getText()));
        // The order is placed after the agreement tap, the submit, and the popup's continue
        // button, in that order.
        click(order.findViewById(R.id.tv_xy));
        click(order.findViewById(R.id.tv_submit));
        click(latestPopup().getContentView().findViewById(R.id.tv_jx));
        Intent[] started = new Intent[1];
        // Polls the started activities and skips the earlier address-list intent until another
        // screen starts. The one-slot array lets the lambda keep the intent it took.
        Net.await(() -> (started[0] = shadowOf(order).getNextStartedActivity()) != null
                && !AddrGLActivity.class.getName().equals(started[0].getComponent().getClassName()));
        Intent pay = started[0];
        assertEquals(SurePayActivity.class.getName(), pay.getComponent().getClassName());
        // The placed order is looked up on the server by the ID extra passed to the pay screen.
        JsonObject placed = PayApi.order(server, pay.getStringExtra("ID"));
        assertEquals("NOTPAY", Store.str(placed, "status"));
        assertEquals("2", Store.str(placed, "num"));
        // The second address picked earlier is the one sent with the order.
        assertEquals("2", Store.str(placed, "address_id"));
        assertEquals("2000.00", pay.getStringExtra("MONEY"));
        assertEquals("智能社区储物柜", pay.getStringExtra("NAME"));
        assertEquals("1", pay.getStringExtra("PROJECTID"));
        assertEquals(1, pay.getIntExtra("STATE", 0));
    }

    @Test
    public void anOrderAnsweredWithoutDataClosesItsWaitDialog() {
        CXSCOrderActivity order = openOrder("1");
        // Replaces the order route with a bare success reply that has no data. The finally block
        // re-registers the innovation routes even if an assertion fails.
        StubServer.start().route("/shop/innovate-payment/order", r -> StubServer.ok());
        try {
            click(order.findViewById(R.id.tv_xy));
            click(order.findViewById(R.id.tv_submit));
            click(latestPopup().getContentView().findViewById(R.id.tv_jx));
            // The wait dialog is taken right after the tap, and it must close even though the
            // reply carries no data.
            Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue(wait instanceof CustomProgress);
            Net.await(() -> !wait.isShowing());
        } finally {
            InnovationApi.register(StubServer.start());
        }
    }

    @Test
    public void theQuantityStopsAtTheSharesLeft() {
        CXSCOrderActivity order = openOrder("1");
        TextView count = order.findViewById(R.id.tv_num);
        // Typing 100 is cut to the 65 shares left, and the total follows: 65 × 1000.00 = 65000.00.
        count.setText("100");
        assertEquals("65", count.getText().toString());
        assertEquals("65000.00", ((TextView) order.findViewById(R.id.tv_totalmoney)).getText().toString());
    }

    /** Opens the address list from the order, picks its second address and hands it back. */
    private static void pickSecondAddress(CXSCOrderActivity order) {
        // rela_haswei starts the address list for a result. That intent both builds the list and
        // returns the pick.
        click(order.findViewById(R.id.rela_haswei));
        Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
        AddrGLActivity addresses = Robolectric.buildActivity(AddrGLActivity.class, pick).setup().get();
        // Waits for both addresses, lays the list out so its holders exist, then taps the second
        // row's linear view.
        Net.await(() -> addresses.rvCoolAsk.getAdapter().getItemCount() == 2);
        InnovationPublishTest.layOut(addresses.rvCoolAsk);
        addresses.rvCoolAsk.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linear).performClick();
        // Hands the order screen whatever code and intent the address list set, as Android would
        // once it finishes.
        shadowOf(order).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
    }

    @Test
    public void anEmptiedCountSurvivesTheReloadAfterAnAddressChange() {
        CXSCOrderActivity order = openOrder("1");
        ((TextView) order.findViewById(R.id.tv_num)).setText("");
        pickSecondAddress(order);
        TextView total = order.findViewById(R.id.tv_totalmoney);
        Net.await(() -> "¥0.00".contentEquals(total.getText()));
    }

    @Test
    public void withAnUnpaidOrderSubmittingLeadsToTheOrderList() {
        // With an unpaid order already stored, the submit opens the web order list carrying the
        // token instead of placing a new order, so the store still holds only the seeded order.
        unpaidOrder();
        CXSCOrderActivity order = openOrder("1");
        click(order.findViewById(R.id.tv_xy));
        click(order.findViewById(R.id.tv_submit));
        click(latestPopup().getContentView().findViewById(R.id.tv_jx));

        Intent web = shadowOf(order).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("innovate/orderList?token=" + token));
        assertEquals(1, server.list("orders").size());
    }

    @Test
    public void anUnpaidOrderIsCancelledAndMovesToTheCancelledTab() {
        JsonObject placed = unpaidOrder();
        MyCXOrderActivity orders = Robolectric.buildActivity(MyCXOrderActivity.class).setup().get();
        RecyclerView unpaid = (RecyclerView) findList(orders, "乡村民宿改造计划");
        assertTrue(Screens.texts(unpaid).contains("需付款￥500.00"));

        // Cancels the first row and confirms. The test watches the seeded object itself, so its
        // status is expected to become CLOSED in the store.
        click(unpaid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_cancle));
        click(latestPopup().getContentView().findViewById(R.id.tv_jx));
        Net.await(() -> "CLOSED".equals(Store.str(placed, "status")));
        // With nothing unpaid left, the list is hidden and the empty text shows.
        Net.await(() -> unpaid.getVisibility() == View.GONE);
        assertTrue(Screens.texts(orders.getWindow().getDecorView()).contains("暂无待支付订单"));
    }
}
