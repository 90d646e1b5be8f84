/*
 * Covers the bonus account: binding a card through two pickers, withdrawing to it, the rejection
 * of a lone minus sign, paging and refreshing of the withdrawal records, and the notice screen.
 * The flows chain screens by building each one from the intent the previous one started, through
 * started. A bind result goes back to the withdraw screen through receiveResult. pause sleeps past
 * the one-second guard between taps. pickFirst waits for a new picker dialog and confirms its
 * first entry. dragUp sends a real touch drag so the list scrolls and loads its next page the way
 * a finger would.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import stubs.server.Store;
import stubs.server.StubServer;

import static com.sydavan.yunkufang.ui.activity.WalletCreditsTest.click;
import static com.sydavan.yunkufang.ui.activity.WalletCreditsTest.enterPayPass;
import static com.sydavan.yunkufang.ui.activity.WalletCreditsTest.logIn;
import static com.sydavan.yunkufang.ui.activity.WalletCreditsTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The bonus account: binding a card, withdrawing to it, the withdrawal records. */
@RunWith(RobolectricTestRunner.class)
public class WalletWithdrawTest {

    /** The screens refuse a second tap within a second of the first. */
    private static void pause() {
        // A real sleep on the test thread; 1100 ms is just over the one-second guard.
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of carrying on while the guard may still
            // block the next tap.
            throw new AssertionError(e);
        }
    }

    /** Picks the first entry of the picker that the screen opens. */
    private static void pickFirst(Dialog before) {
        // before is the dialog that was latest earlier (null for the first picker), so an already
        // open picker is not taken again; tv_finish marks the dialog as a picker.
        Net.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
    }

    @Test
    public void bindingACardAndWithdrawingTheBonus() {
        Store server = logIn("13800000001", "10001");
        FBActivity bonus = Robolectric.buildActivity(FBActivity.class).setup().get();
        Net.await(() -> "1250.00".contentEquals(((TextView) bonus.findViewById(R.id.tv_zh)).getText()));
        click(bonus.findViewById(R.id.rela_tx));
        // The withdraw screen is built only after the bonus screen has recorded its start.
        Net.await(() -> shadowOf(bonus).peekNextStartedActivity() != null);

        TXFBActivity withdraw = Robolectric.buildActivity(TXFBActivity.class, started(bonus, TXFBActivity.class)).setup().get();
        click(withdraw.findViewById(R.id.tv_bindbank));
        Intent bindIntent = started(withdraw, BindCardActivity.class);
        // The bind screen receives the account holder's name from the withdraw screen.
        assertEquals("张三", bindIntent.getStringExtra("NAME"));

        BindCardActivity bind = Robolectric.buildActivity(BindCardActivity.class, bindIntent).setup().get();
        click(bind.findViewById(R.id.linear_addr));
        pickFirst(null);
        // The pause is needed because the bank row tapped next would otherwise fall within a
        // second of the previous tap and be ignored.
        pause();
        Dialog addressPicker = ShadowDialog.getLatestDialog();
        click(bind.findViewById(R.id.linear_bank_name));
        pickFirst(addressPicker);
        ((EditText) bind.findViewById(R.id.et_cardkhh)).setText("6222 0200 1234 5678");
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13800000001");
        // The bank picker is remembered, so the wait after saving waits for the next dialog, the
        // pay keypad.
        Dialog bankPicker = ShadowDialog.getLatestDialog();
        click(bind.findViewById(R.id.tv_save));
        Net.await(() -> ShadowDialog.getLatestDialog() != bankPicker);
        enterPayPass("123456");
        Net.await(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        JsonObject card = server.find("bonus_accounts", "user_id", "10001").getAsJsonObject("bank");
        assertEquals("6222020012345678", Store.str(card, "bank_account"));
        assertEquals("中国工商银行", Store.str(card, "bank_name"));
        // The bank name and area are the first entries of the two pickers.
        assertEquals("北京市", Store.str(card, "area"));

        // The RESULT_OK the bind screen set is handed back to the withdraw screen by hand through
        // its shadow, so it reloads the card.
        shadowOf(withdraw).receiveResult(bindIntent, Activity.RESULT_OK, null);
        TextView cardNumber = withdraw.findViewById(R.id.et_cardnum);
        // The card number shows again in groups of four.
        Net.await(() -> cardNumber.getText().toString().startsWith("6222 0200"));
        ((EditText) withdraw.findViewById(R.id.et_Money)).setText("300");
        click(withdraw.findViewById(R.id.tv_sure));
        // The pause is needed because the agree tap would otherwise fall within a second of the
        // confirm tap.
        pause();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_agree));
        enterPayPass("123456");
        Net.await(withdraw::isFinishing);
        // 950.00 is the 1250.00 shown on the bonus screen less the 300 withdrawn.
        assertEquals("950.00", Store.str(server.find("bonus_accounts", "user_id", "10001"), "total_num"));
        // The new withdrawal has id 2, after the one record the Store already holds.
        JsonObject record = server.find("withdrawals", "id", "2");
        assertEquals("300.00", Store.str(record, "money"));
        assertEquals("处理中", Store.str(record, "status"));

        Intent done = started(withdraw, TXSucActivity.class);
        assertEquals(2, done.getIntExtra("TYPE", 0));
    }

    @Test
    public void aLoneMinusIsNoAmountToWithdraw() {
        Store server = logIn("13800000001", "10001");
        JsonObject card = new JsonObject();
        card.addProperty("bank_account", "6222020012345678");
        card.addProperty("bank_name", "中国工商银行");
        // The card is bound in the Store before the screen opens, so no bind flow is needed.
        server.find("bonus_accounts", "user_id", "10001").add("bank", card);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TXFBActivity.class).putExtra("MAXMONEY", 5000L)
                .putExtra("MS", "").putExtra("TOTALMONEY", "1250.00").putExtra("NAME", "张三").putExtra("TXBFS", 0.01);
        TXFBActivity withdraw = Robolectric.buildActivity(TXFBActivity.class, intent).setup().get();
        Net.await(() -> ((TextView) withdraw.findViewById(R.id.et_cardnum)).getText().toString().startsWith("6222"));
        ((EditText) withdraw.findViewById(R.id.et_Money)).setText("-");
        click(withdraw.findViewById(R.id.tv_sure));
        // A lone minus is refused with the minimum-amount toast, and the total stays at 1250.00.
        assertEquals("提现金额需大于100元", ShadowToast.getTextOfLatestToast());
        assertEquals("1250.00", Store.str(server.find("bonus_accounts", "user_id", "10001"), "total_num"));
    }

    /** A finger drags up the screen over the list, from its bottom to its top, and lets go. */
    private static void dragUp(Activity screen, View list) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The drag runs down the horizontal middle of the list.
        float x = at[0] + list.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // The finger lands two pixels above the list's bottom edge.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, at[1] + list.getHeight() - 2, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 50 ms apart, each a tenth of height minus 4; the tenth reaches top plus
            // 2. For a height of 1004, the first move is at top plus 902.
            float y = at[1] + list.getHeight() - 2 - i * (list.getHeight() - 4) / 10f;
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting 50 ms after the last move ends the gesture at the top edge.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 550, MotionEvent.ACTION_UP, x, at[1] + 2, 0));
        // Idling the main looper runs the scroll and any load that the gesture posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void draggingTheWithdrawalRecordsToTheirEndLoadsTheNextPage() {
        Store server = logIn("13800000001", "10001");
        // Ids 2 to 25 add 24 records to the one the Store holds, 25 in all, with money 200.00 to
        // 2500.00.
        for (int i = 2; i <= 25; i++) {
            JsonObject w = new JsonObject();
            w.addProperty("id", String.valueOf(i));
            w.addProperty("user_id", "10001");
            w.addProperty("money", i + "00.00");
            w.addProperty("status", "已到账");
            w.addProperty("create_ts", String.valueOf(1700000000 + i));
            server.list("withdrawals").add(w);
        }
        FBActivity bonus = Robolectric.buildActivity(FBActivity.class).setup().get();
        click(bonus.findViewById(R.id.tv_zd)); // 提现记录
        TXJLActivity records = Robolectric.buildActivity(TXJLActivity.class, started(bonus, TXJLActivity.class)).setup().get();
        RecyclerView list = records.findViewById(R.id.recycler);
        // The first page shows 20 of the 25 records.
        Net.await(() -> list.getAdapter().getItemCount() == 20);
        // the user drags the list up to its end, then once more there
        for (int i = 0; i < 100 && list.canScrollVertically(1); i++) {
            dragUp(records, list);
        }
        // One more drag at the end is what asks for the next page.
        dragUp(records, list);
        // The second page brings the last 5 records, 25 in all.
        Net.await(() -> list.getAdapter().getItemCount() == 25);
    }

    @Test
    public void aFailedPullOfTheWithdrawalRecordsEndsSoTheNextPullRefreshesAgain() {
        logIn("13800000001", "10001");
        TXJLActivity records = Robolectric.buildActivity(TXJLActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recycler);
        Net.await(() -> list.getAdapter().getItemCount() == 1);
        BGARefreshLayout layout = records.findViewById(R.id.swipeRefreshLayout);
        // The current number of JsonCallback log entries is taken first, so the wait needs a
        // failure that happens after the stop.
        int failures = ShadowLog.getLogsForTag("JsonCallback").size();
        StubServer.stop();
        layout.beginRefreshing();
        Net.await(() -> ShadowLog.getLogsForTag("JsonCallback").size() > failures);

        // logIn is called again after the stop, and a copy of the first record with id 2 is added
        // to the Store it returns.
        Store server = logIn("13800000001", "10001");
        JsonObject w = server.list("withdrawals").get(0).getAsJsonObject().deepCopy();
        w.addProperty("id", "2");
        server.list("withdrawals").add(w);
        layout.beginRefreshing();
        // The second pull must show both records, so the failed pull has ended.
        Net.await(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theWithdrawNoticeLeadsToTheDetailsForm() {
        // No login is done; the test passes if the form screen the notice starts can be set up.
        TXActivity notice = Robolectric.buildActivity(TXActivity.class).setup().get();
        click(notice.findViewById(R.id.tv_cz_btn));
        Robolectric.buildActivity(WriteInfoActivity.class, started(notice, WriteInfoActivity.class)).setup();
    }
}
