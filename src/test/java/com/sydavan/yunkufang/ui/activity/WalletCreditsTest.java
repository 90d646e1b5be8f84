/*
 * Robolectric tests that drive the wallet and store-credit screens against the stub Store server
 * and check the balances it holds afterward. Each test logs in through logIn, which also stores
 * the user's sign key so signed requests are accepted, then opens a screen with the intent extras
 * a caller would pass. The static helpers are shared steps: click idles the main looper around
 * each tap, settle and Net.await wait for replies, and operate plus enterPayPass fill in an amount
 * and confirm it with the six-digit keypad. Assertions then read the server's rows rather than the
 * UI wherever money moves.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.support.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Credits: the store's credit operations, buying a store's credits, exchanging credits for certificates. */
@RunWith(RobolectricTestRunner.class)
public class WalletCreditsTest {

    /**
     * Copies the user's sign_key and code from the server's user record into SharePrefHelper, so
     * requests the app signs match what the stub server expects for that user.
     */
    static Store logIn(String mobile, String userId) {
        Store server = Net.loggedIn(mobile);
        SharePrefHelper prefs = SharePrefHelper.getInstance();
        prefs.setSignKey(Store.str(server.user(userId), "sign_key"));
        prefs.setHbYqm(Store.str(server.user(userId), "code"));
        return server;
    }

    /** Types the payment password into the keypad dialog that is showing and confirms it. */
    static void enterPayPass(String pass) {
        // Acts on the most recent dialog, so a keypad must already be showing when this is called.
        Dialog keypad = ShadowDialog.getLatestDialog();
        ViewGroup keys = keypad.findViewById(R.id.custom_key_board);
        // The visibility check assumes a six-digit password: after the sixth key (i == 5) the
        // delete image must be visible, and before it, gone.
        for (int i = 0; i < pass.length(); i++) {
            pressKey(keys, pass.substring(i, i + 1));
            // the key that clears the password shows once it is full
            assertEquals(i == 5 ? View.VISIBLE : View.GONE, keypad.findViewById(R.id.img_del).getVisibility());
        }
        assertEquals(pass, ((EditText) keypad.findViewById(R.id.et_pwd)).getText().toString());
        // Goes through click so the confirm tap is not dropped by the click debounce after the key
        // presses.
        click(keypad.findViewById(R.id.tv_sure));
    }

    /**
     * Searches the keypad depth-first for the first TextView whose text equals the label and
     * clicks it; returns false when no key has that label, so a missing digit is silently skipped
     * and the later et_pwd check fails instead.
     */
    private static boolean pressKey(ViewGroup keys, String label) {
        for (int i = 0; i < keys.getChildCount(); i++) {
            View key = keys.getChildAt(i);
            if (key instanceof TextView && label.contentEquals(((TextView) key).getText())) {
                return key.performClick();
            }
            if (key instanceof ViewGroup && pressKey((ViewGroup) key, label)) {
                return true;
            }
        }
        return false;
    }

    /** Clicks like a user, after the looper has run (ButterKnife takes one click per looper turn). */
    static void click(View view) {
        // Idling first runs whatever the previous click posted, so this click is not taken as a
        // repeat within the same looper turn.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        // Idling again runs the work the click posted, such as showing a dialog or starting a
        // request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the requests a screen makes as it opens come back. */
    static void settle() {
        // Waits a fixed 400 ms of wall time through Net.await rather than for any particular
        // reply.
        long end = System.currentTimeMillis() + 400;
        Net.await(() -> System.currentTimeMillis() > end);
    }

    static Intent started(Activity from, Class<?> screen) {
        // Asserts the activity that was started targets the given screen and returns its intent so
        // the test can build that screen from it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static String wealth(Store server, String field) {
        // Reads a field from store 9's store_wealth row, the store every test here operates on.
        return Store.str(server.find("store_wealth", "store_id", "9"), field);
    }

    static String credits(Store server, String userId) {
        return Store.str(server.find("wallet_accounts", "user_id", userId), "credits");
    }

    /**
     * Builds the credit-operation screen, lets its opening requests return, types the amount, taps
     * the submit button and enters the password; the caller waits for the outcome itself.
     */
    private static THQActivity operate(Intent intent, String amount, String pass) {
        THQActivity screen = Robolectric.buildActivity(THQActivity.class, intent).setup().get();
        settle();
        ((EditText) screen.findViewById(R.id.et_num)).setText(amount);
        click(screen.findViewById(R.id.tv_cz_btn));
        enterPayPass(pass);
        return screen;
    }

    @Test
    public void eachStoreOperationMovesItsBalances() {
        Store server = logIn("13800000002", "10002");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ZCGLActivity.class)
                .putExtra("SHOPID", "9").putExtra("STORESTATUS", true).putExtra("BANSTATUS", 0);
        ZCGLActivity assets = Robolectric.buildActivity(ZCGLActivity.class, open).setup().get();
        TextView total = assets.findViewById(R.id.tv_thqnum);
        // The total shown is use_thq plus sale_thq: 300.00 usable plus 2.00 on sale gives 302.00,
        // and the offer screen receives only the 300.00.
        Net.await(() -> "302.00".contentEquals(total.getText()));

        // offer credits for sale: a decimal amount goes through
        click(assets.findViewById(R.id.tv_gs));
        Intent offer = started(assets, THQActivity.class);
        assertEquals("300.00", offer.getStringExtra("THQ"));
        // Selling 12.5 moves it from usable to on sale: 300.00 − 12.5 = 287.50 and 2.00 + 12.5 =
        // 14.50.
        THQActivity screen = operate(offer, "12.5", "654321");
        Net.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("287.50", wealth(server, "use_thq"));
        assertEquals("14.50", Store.str(server.find("stores", "store_id", "9"), "sale_thq"));

        // personal credits into the store
        click(assets.findViewById(R.id.tv_cz));
        // Moving 30 personal credits in: the user's 80.00 drops to 50.00 and the store's 287.50
        // rises to 317.50.
        screen = operate(started(assets, THQActivity.class), "30", "654321");
        Net.await(screen::isFinishing);
        assertEquals("50.00", credits(server, "10002"));
        assertEquals("317.50", wealth(server, "use_thq"));

        // credits back out of the store
        click(assets.findViewById(R.id.tv_tq));
        // Taking 17 back out: 50.00 + 17 = 67.00 for the user and 317.50 − 17 = 300.50 for the
        // store.
        screen = operate(started(assets, THQActivity.class), "17", "654321");
        Net.await(screen::isFinishing);
        assertEquals("67.00", credits(server, "10002"));
        assertEquals("300.50", wealth(server, "use_thq"));

        // certificates out of the store
        click(assets.findViewById(R.id.tv_gqtq));
        // Certificates move from the store's get_stock to the user's certificates, 15 of them,
        // with no credit balance involved.
        screen = operate(started(assets, THQActivity.class), "15", "654321");
        Net.await(screen::isFinishing);
        assertEquals("25", wealth(server, "get_stock"));
        assertEquals("20", Store.str(server.find("wallet_accounts", "user_id", "10002"), "certificates"));

        // the screen reads the store's assets again on return
        shadowOf(assets).receiveResult(offer, Activity.RESULT_OK, null);
        Net.await(() -> "315.00".contentEquals(total.getText()));
    }

    @Test
    public void theStoresMoneyTakenOutFromItsPageGoesToTheBalance() {
        Store server = logIn("13800000002", "10002");
        // as the store page's extract_rmb opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), THQActivity.class)
                .putExtra("STOREID", "9").putExtra("TYPE", "4").putExtra("THQ", "150.00");
        // TYPE 4 moves the store's money to the user: 150.00 − 50.5 = 99.50 for the store and
        // 200.00 + 50.5 = 250.50 for the user.
        THQActivity screen = operate(intent, "50.5", "654321");
        Net.await(screen::isFinishing);
        assertEquals("99.50", wealth(server, "money"));
        assertEquals("250.50", Store.str(server.user("10002"), "money"));
    }

    @Test
    public void aWrongPaymentPasswordMovesNothing() {
        Store server = logIn("13800000002", "10002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), THQActivity.class)
                .putExtra("STOREID", "9").putExtra("TYPE", "3").putExtra("THQ", "300.00");
        // A wrong password leaves the screen open and both balances at their starting values.
        THQActivity screen = operate(intent, "10", "111111");
        Net.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("300.00", wealth(server, "use_thq"));
        assertEquals("80.00", credits(server, "10002"));

        // the right password, signed with a sign key that is not the user's, is refused too
        SharePrefHelper.getInstance().setSignKey("0000000000000000");
        // The same intent is reused; only the stored sign key has changed, so the server rejects
        // the signature even though the password is right.
        screen = operate(intent, "10", "654321");
        Net.await(() -> "签名错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("300.00", wealth(server, "use_thq"));
    }

    @Test
    public void anAmountOverTheBalanceIsRefused() {
        // User 10002 holds 80.00 credits, so 81 is over the balance by one.
        Store server = logIn("13800000002", "10002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), THQActivity.class)
                .putExtra("STOREID", "9").putExtra("TYPE", "2");
        THQActivity screen = Robolectric.buildActivity(THQActivity.class, intent).setup().get();
        settle();
        ((EditText) screen.findViewById(R.id.et_num)).setText("81");
        click(screen.findViewById(R.id.tv_cz_btn));
        assertEquals("请输入合理的要充入的学分", ShadowToast.getTextOfLatestToast());
        // The amount check runs before the keypad, so no dialog is ever shown.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals("80.00", credits(server, "10002"));
    }

    @Test
    public void buyingAStoresCreditsTakesTheBalance() {
        Store server = logIn("13800000001", "10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GMTHQActivity.class)
                .putExtra("THQ", "33.00").putExtra("NAME", "第二用户的店").putExtra("DISTANCE", "1200").putExtra("ID", "9");
        // Sets the store's sale_thq to match the THQ extra, so the server has 33.00 available to
        // sell.
        server.find("stores", "store_id", "9").addProperty("sale_thq", "33.00");
        GMTHQActivity screen = Robolectric.buildActivity(GMTHQActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_gmmoney)).setText("20");
        // Buying 20 costs 20 of money: 1000.00 − 20 = 980.00, credits 500.00 + 20 = 520.00, and
        // the store's sale_thq 33.00 − 20 = 13.00.
        click(screen.findViewById(R.id.tv_sure_buy));
        enterPayPass("123456");
        Net.await(screen::isFinishing);
        assertEquals("980.00", Store.str(server.user("10001"), "money"));
        assertEquals("520.00", credits(server, "10001"));
        assertEquals("13.00", Store.str(server.find("stores", "store_id", "9"), "sale_thq"));
    }

    @Test
    public void aLoneDecimalPointIsNoAmountToBuy() {
        Store server = logIn("13800000001", "10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GMTHQActivity.class)
                .putExtra("THQ", "33.00").putExtra("NAME", "第二用户的店").putExtra("DISTANCE", "1200").putExtra("ID", "9");
        GMTHQActivity screen = Robolectric.buildActivity(GMTHQActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_gmmoney)).setText(".");
        click(screen.findViewById(R.id.tv_sure_buy));
        enterPayPass("123456");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertEquals("1000.00", Store.str(server.user("10001"), "money"));
    }

    @Test
    public void exchangingCreditsForCertificatesFromTheCreditsScreen() {
        Store server = logIn("13800000001", "10001");
        MyTHQActivity mine = Robolectric.buildActivity(MyTHQActivity.class).setup().get();
        TextView total = mine.findViewById(R.id.tv_total);
        Net.await(() -> "500.00".contentEquals(total.getText()));
        click(mine.findViewById(R.id.tv_exchange));

        // The exchange screen is built from the intent the credits screen started, so it gets the
        // extras MyTHQActivity put there.
        DHZSActivity exchange = Robolectric.buildActivity(DHZSActivity.class, started(mine, DHZSActivity.class)).setup().get();
        ((EditText) exchange.findViewById(R.id.tv_Count)).setText("30");
        click(exchange.findViewById(R.id.tv_suredh));
        // The keypad opens only after a request returns, so the test waits for a dialog before
        // typing.
        Net.await(() -> ShadowDialog.getLatestDialog() != null);
        enterPayPass("123456");
        Net.await(exchange::isFinishing);
        JsonObject account = server.find("wallet_accounts", "user_id", "10001");
        // Exchanging 30 certificates costs 60 credits, two each: 500.00 − 60 = 440.00, while
        // certificates go from 20 to 50.
        assertEquals("440.00", Store.str(account, "credits"));
        assertEquals("50", Store.str(account, "certificates"));

        DHSucActivity done = Robolectric.buildActivity(DHSucActivity.class, started(exchange, DHSucActivity.class)).setup().get();
        // The success screen's text repeats the exchanged count and the credits left, both passed
        // on by the exchange screen.
        assertEquals("您已成功兑换30证书，剩余440.00学分", ((TextView) done.findViewById(R.id.tv_shopname)).getText().toString());
    }

    @Test
    public void signingInOnceADayEarnsCredits() {
        Store server = logIn("13800000001", "10001");
        MyZSActivity signIn = Robolectric.buildActivity(MyZSActivity.class).setup().get();
        TextView sign = signIn.findViewById(R.id.tv_sign);
        Net.await(() -> "今日签到可得1".contentEquals(((TextView) signIn.findViewById(R.id.tv_reward)).getText()));
        click(sign);
        // Waits for the button text to change, which marks the sign-in reply as handled.
        Net.await(() -> "已签到".contentEquals(sign.getText()));
        assertEquals("签到成功，获得1学分", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        assertEquals("已连续签到1天", ((TextView) signIn.findViewById(R.id.tv_day_num)).getText().toString());
        assertEquals("501.00", credits(server, "10001"));
        // The server records today's date, and that date is what makes the second tap below fail.
        assertEquals(java.time.LocalDate.now().toString(), Store.str(server.user("10001"), "last_sign_date"));

        // A second sign-in the same day shows a refusal toast and leaves credits at 501.00.
        click(sign);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals("501.00", credits(server, "10001"));

        // Turning the reminder switch on sets is_push to 1 in the user's sign_ins row.
        click(signIn.findViewById(R.id.sw_push));
        Net.await(() -> "已开启签到提醒".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Store.num(server.find("sign_ins", "user_id", "10001"), "is_push"));
    }
}
