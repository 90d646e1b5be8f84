/*
 * Runs the credit transfer, QR payment and top-up screens against the stub Store and then reads
 * back balances and orders from the Store. Each flow opens a screen with an intent and waits for
 * server data to fill a view. It then types an amount, taps confirm, taps continue in the
 * confirmation popup and enters the pay password through enterPayPass. Finally it waits for the
 * screen to finish and builds the success screen from the intent the finished screen started. The
 * QR flows call settle once an order row exists, before the keypad is used or closed.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.support.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Store;

import static com.sydavan.yunkufang.ui.activity.WalletCreditsTest.click;
import static com.sydavan.yunkufang.ui.activity.WalletCreditsTest.credits;
import static com.sydavan.yunkufang.ui.activity.WalletCreditsTest.enterPayPass;
import static com.sydavan.yunkufang.ui.activity.WalletCreditsTest.logIn;
import static com.sydavan.yunkufang.ui.activity.WalletCreditsTest.settle;
import static com.sydavan.yunkufang.ui.activity.WalletCreditsTest.started;
import static com.sydavan.yunkufang.ui.activity.WalletCreditsTest.wealth;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Moving credits to a person or a store, paying a store by its QR code, topping up the balance. */
@RunWith(RobolectricTestRunner.class)
public class WalletTransferTest {

    /**
     * Looks the view up in the latest popup window the application recorded, so it must be called
     * after the tap that opens the popup.
     */
    private static View confirmPopup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start and resume, so the returned screen has
        // already sent its first requests.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void transferringCreditsToAPersonFromTheStoreAssets() {
        Store server = logIn("13800000002", "10002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZCGLActivity.class)
                .putExtra("SHOPID", "9").putExtra("STORESTATUS", true).putExtra("BANSTATUS", 0);
        ZCGLActivity assets = open(ZCGLActivity.class, intent);
        // The tap waits until the store's total shows 302.00, so the next screen opens with loaded
        // data.
        Net.await(() -> "302.00".contentEquals(((TextView) assets.findViewById(R.id.tv_thqnum)).getText()));
        click(assets.findViewById(R.id.tv_zz));

        ZZPhoneActivity phone = open(ZZPhoneActivity.class, started(assets, ZZPhoneActivity.class));
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800000001");
        click(phone.findViewById(R.id.tv_cz_btn));
        // The phone screen finishes once the number has been accepted, and only then is the
        // transfer screen it started built.
        Net.await(phone::isFinishing);

        ZFPerTHQActivity transfer = open(ZFPerTHQActivity.class, started(phone, ZFPerTHQActivity.class));
        Net.await(() -> "13800000001".contentEquals(((TextView) transfer.findViewById(R.id.tv_phone)).getText()));
        ((EditText) transfer.findViewById(R.id.et_zfmoney)).setText("0.00");
        click(transfer.findViewById(R.id.tv_sure_buy));
        // A zero amount is rejected with a toast, and no popup opens.
        assertEquals("请输入正确数额", ShadowToast.getTextOfLatestToast());
        ((EditText) transfer.findViewById(R.id.et_zfmoney)).setText("1.5");
        click(transfer.findViewById(R.id.tv_sure_buy));
        click(confirmPopup(R.id.tv_jx));
        enterPayPass("654321");
        Net.await(transfer::isFinishing);
        // The recipient's credits and the store's sale_thq are read straight from the Store after
        // the transfer.
        assertEquals("501.50", credits(server, "10001"));
        assertEquals("0.50", Store.str(server.find("stores", "store_id", "9"), "sale_thq"));

        ZFTHQSUCActivity done = open(ZFTHQSUCActivity.class, started(transfer, ZFTHQSUCActivity.class));
        assertEquals("1.50", ((TextView) done.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("13800000001", ((TextView) done.findViewById(R.id.tv_shopname)).getText().toString());
    }

    @Test
    public void transferringToAStoreFoundByItsOwnersPhone() {
        Store server = logIn("13800000002", "10002");
        // Store 1 is given to user 10001, so looking up the owner by phone number 13800000001
        // finds that store.
        server.find("stores", "store_id", "1").addProperty("user_id", "10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DPZZActivity.class)
                .putExtra("PHONE", "13800000001").putExtra("TOTALTHQ", "300.00");
        DPZZActivity screen = open(DPZZActivity.class, intent);
        Net.await(() -> "老北京涮肉馆".contentEquals(((TextView) screen.findViewById(R.id.tv_name)).getText()));
        ((EditText) screen.findViewById(R.id.et_zfmoney)).setText("15");
        click(screen.findViewById(R.id.tv_sure_buy));
        click(confirmPopup(R.id.tv_jx));
        enterPayPass("654321");
        Net.await(screen::isFinishing);
        // 285.00 left plus the 15.00 that store 1 now holds adds up to the 300.00 passed as
        // TOTALTHQ.
        assertEquals("285.00", wealth(server, "use_thq"));
        assertEquals("25", wealth(server, "get_stock"));
        assertEquals("15.00", Store.str(server.find("store_wealth", "store_id", "1"), "use_thq"));

        DPZZSucActivity done = open(DPZZSucActivity.class, started(screen, DPZZSucActivity.class));
        assertEquals("老北京涮肉馆", ((TextView) done.findViewById(R.id.tv_shopname)).getText().toString());
        assertEquals("15.00", ((TextView) done.findViewById(R.id.tv_thqnum)).getText().toString());
    }

    @Test
    public void payingAStoreByItsQrCodeTakesTheBalance() {
        Store server = logIn("13800000001", "10001");
        // the home screen's scan hands the decoded text on as CODE: store id, type 1, amount
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZFTHQActivity.class).putExtra("CODE", "9$$1$$25.5");
        ZFTHQActivity pay = open(ZFTHQActivity.class, intent);
        EditText amount = pay.findViewById(R.id.et_zfmoney);
        // The amount is prefilled from the third part of CODE: 25.5 appears as 25.50.
        Net.await(() -> "25.50".contentEquals(amount.getText()));
        click(pay.findViewById(R.id.tv_sure_buy));
        // settle runs only after an order row exists, so it acts on the order this payment
        // created.
        Net.await(() -> server.list("orders").size() == 1);
        settle();
        enterPayPass("123456");
        Net.await(pay::isFinishing);
        // 974.50 is the user's 1000.00 balance, the figure the closed-keypad test expects
        // unchanged, less the 25.50 paid.
        assertEquals("974.50", Store.str(server.user("10001"), "money"));
        assertEquals("175.50", wealth(server, "money"));

        ZFSUCActivity done = open(ZFSUCActivity.class, started(pay, ZFSUCActivity.class));
        TextView paid = done.findViewById(R.id.tv_money);
        Net.await(() -> "25.50".contentEquals(paid.getText()));
        assertEquals("康乐健身房", ((TextView) done.findViewById(R.id.tv_shopname)).getText().toString());
    }

    @Test
    public void closingThePayKeypadCancelsTheOrder() {
        Store server = logIn("13800000001", "10001");
        // This CODE has no amount part, so the amount is typed by hand.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZFTHQActivity.class).putExtra("CODE", "9$$1");
        ZFTHQActivity pay = open(ZFTHQActivity.class, intent);
        Net.await(() -> "康乐健身房".contentEquals(((TextView) pay.findViewById(R.id.tv_name)).getText()));
        ((EditText) pay.findViewById(R.id.et_zfmoney)).setText("12");
        click(pay.findViewById(R.id.tv_sure_buy));
        Net.await(() -> server.list("orders").size() == 1);
        settle();
        // Closing the pay keypad dialog instead of entering the password must close the order on
        // the server.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete_dialog));
        Net.await(() -> "CLOSED".equals(Store.str(server.list("orders").get(0).getAsJsonObject(), "status")));
        // The balance stays at 1000.00 because nothing was paid.
        assertEquals("1000.00", Store.str(server.user("10001"), "money"));
    }

    @Test
    public void aTopUpReachesAlipayWhichAnswersUnpaid() {
        Store server = logIn("13800000001", "10001");
        CZActivity topUp = open(CZActivity.class, new Intent(RuntimeEnvironment.getApplication(), CZActivity.class));
        ((EditText) topUp.findViewById(R.id.et_password)).setText("100");
        click(topUp.findViewById(R.id.tv_cz_btn));
        // The wait also requires pay_type 1 on the order, so the order has been written with its
        // pay type before it is read.
        Net.await(() -> server.list("orders").size() == 1
                && "1".equals(Store.str(server.list("orders").get(0).getAsJsonObject(), "pay_type")));
        settle();
        JsonObject order = server.list("orders").get(0).getAsJsonObject();
        assertEquals("NOTPAY", Store.str(order, "status"));
        assertEquals("100.00", Store.str(order, "money"));
        // The top-up screen stays open and the balance is unchanged, since the order is still
        // unpaid.
        assertFalse(topUp.isFinishing());
        assertEquals("1000.00", Store.str(server.user("10001"), "money"));
    }
}
