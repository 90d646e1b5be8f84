/*
 * Walks the innovation account against the stub server as user 10001. The test waits for the
 * balance, starts a withdrawal through the notice popup, fills TXInfoActivity and confirms in its
 * popup, hands the result back to the account, then opens the bill. Robolectric builds each
 * activity on its own, so screens are linked by hand: the intent one screen starts builds the
 * next, and receiveResult returns the result. Amounts are checked both on screen and in the stub
 * store's innovate_accounts record for the user.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.support.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.Store;

import static com.sydavan.yunkufang.ui.activity.InnovationPublishTest.click;
import static com.sydavan.yunkufang.ui.activity.InnovationPublishTest.latestPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The innovation account: its balance, a withdrawal to Alipay and the bill. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class InnovationAccountTest {

    private Store server;

    @Before
    public void logIn() {
        // Runs before each test, so every test starts from the balances the server from
        // Net.loggedIn holds; the second test still expects 6000.00 drawable after the first test
        // draws 5,000.00.
        server = Net.loggedIn("13800000001");
    }

    /**
     * Reads a TextView's text by id; an id of any other kind of view throws ClassCastException.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aWithdrawalCappedAtTheMaximumShowsInTheAccountAndItsBill() {
        CXAccountActivity account = Robolectric.buildActivity(CXAccountActivity.class).setup().get();
        View screen = account.getWindow().getDecorView();
        // The balance arrives from the server, so the test polls until it shows, formatted with a
        // thousands separator.
        Net.await(() -> "12,500.00".equals(text(screen, R.id.tv_money)));

        // 6,000.00 can be drawn but one withdrawal takes 5,000.00 at most: the notice comes first
        click(account.findViewById(R.id.tv_tx));
        click(latestPopup().getContentView().findViewById(R.id.tv_jx));
        // The account starts the withdrawal for a result. That intent carries the capped amount,
        // builds the form, and is later used to return the result to the account.
        Intent withdraw = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals("5,000.00", withdraw.getStringExtra("drawNum"));

        TXInfoActivity info = Robolectric.buildActivity(TXInfoActivity.class, withdraw).setup().get();
        ((EditText) info.findViewById(R.id.et_zfbname)).setText("张三");
        ((EditText) info.findViewById(R.id.et_zfbzh)).setText("zhangsan@example.com");
        click(info.findViewById(R.id.tv_submit));
        View confirm = latestPopup().getContentView();
        // Worked numbers on the confirm popup: a 500.00 fee on 5,000.00 (one tenth) leaves
        // 4500.00. These are written without the separator the account screen uses.
        assertEquals("500.00", text(confirm, R.id.tv_txsxf));
        assertEquals("4500.00", text(confirm, R.id.tv_txyjmoney));
        click(confirm.findViewById(R.id.tv_update));
        Net.await(info::isFinishing);
        // 200 is the code the form finishes with, and the same code is handed back to the account
        // below.
        assertEquals(200, shadowOf(info).getResultCode());
        // Drawable on the server falls from 6000.00 to 1000.00, that is 6000 − 5000.
        assertEquals("1000.00", Store.str(server.find("innovate_accounts", "user_id", "10001"), "draw_num"));

        // Robolectric does not deliver the form's result on its own, so it is passed to the
        // account, which is then expected to reload and show 12,500.00 − 5,000.00 = 7,500.00.
        shadowOf(account).receiveResult(withdraw, 200, null);
        Net.await(() -> "7,500.00".equals(text(screen, R.id.tv_money)));

        click(account.findViewById(R.id.tv_zd));
        Intent billIntent = shadowOf(account).getNextStartedActivity();
        MYCXZDActivity bill = Robolectric.buildActivity(MYCXZDActivity.class, billIntent).setup().get();
        View billScreen = bill.getWindow().getDecorView();
        // The bill loads asynchronously, so the withdrawal row is awaited before all its texts are
        // read.
        Net.await(() -> Screens.texts(billScreen).contains("-5000.00"));
        List<String> shown = Screens.texts(billScreen);
        assertTrue(shown.toString(), shown.contains("提现至支付宝 zhangsan@example.com"));
        assertTrue(shown.toString(), shown.contains("+1500.00"));
        // today's entries only: the withdrawal of three days ago is not listed
        assertFalse(shown.toString(), shown.contains("-800.00"));
    }

    @Test
    public void aWithdrawalNeedsTheAlipayName() {
        // Builds the form directly with the extras the account would pass (drawNum and TX_BFB),
        // without the account screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TXInfoActivity.class)
                .putExtra("drawNum", "1,000.00").putExtra("TX_BFB", 10);
        TXInfoActivity info = Robolectric.buildActivity(TXInfoActivity.class, intent).setup().get();
        ((EditText) info.findViewById(R.id.et_zfbzh)).setText("zhangsan@example.com");
        click(info.findViewById(R.id.tv_submit));
        // Only the Alipay account is filled, so the name check stops the submit with a toast, and
        // the server's draw_num stays at 6000.00.
        assertEquals("请输入支付宝姓名", ShadowToast.getTextOfLatestToast());
        assertEquals("6000.00", Store.str(server.find("innovate_accounts", "user_id", "10001"), "draw_num"));
    }
}
