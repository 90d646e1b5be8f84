/*
 * Tests YKFRegisterActivity, which registers contract shares. The screen loads the user's shares
 * and the overall totals, prices the typed share count locally, and on the register button shows a
 * result popup and refreshes both figures. A second test checks that an empty share count is
 * refused with a toast.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.support.Net;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Store;

import static com.sydavan.yunkufang.ui.activity.InnovationPublishTest.click;
import static com.sydavan.yunkufang.ui.activity.InnovationPublishTest.latestPopup;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Registering contract shares. */
@RunWith(RobolectricTestRunner.class)
public class InnovationSharesTest {

    private Store server;

    @Before
    public void logIn() {
        server = Net.loggedIn("13800000001");
    }

    private static String text(View screen, int id) {
        // Reads a TextView's current text as a String for comparison.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void registeredSharesAreAddedToMineAndTheTotals() {
        YKFRegisterActivity register = Robolectric.buildActivity(YKFRegisterActivity.class).setup().get();
        View screen = register.getWindow().getDecorView();
        // The first load is asynchronous, so the test waits for the user's zero-share line before
        // checking the totals.
        Net.await(() -> "0份（0元）".equals(text(screen, R.id.tv_num)));
        assertEquals("3万元", text(screen, R.id.tv_ProgressOne));

        ((EditText) register.findViewById(R.id.et_fs)).setText("2");
        // Typing 2 shows 20000 at once, a price of 10000 per share worked out on the screen before
        // any request.
        assertEquals("20000元", text(screen, R.id.tv_fs_money));
        click(register.findViewById(R.id.tv_btn_dj));
        Net.await(() -> latestPopup() != null && latestPopup().isShowing());
        View result = latestPopup().getContentView();
        assertEquals("成功登记20000元合约", text(result, R.id.text_num));
        assertEquals("20", text(result, R.id.text_ygq_num));
        assertEquals("2份（20000元）", text(screen, R.id.tv_num));
        // The total rises from 3 to 5 (in units of ten thousand yuan), up by the 20000 just
        // registered, and the participant count reads 2.
        Net.await(() -> "5万元".equals(text(screen, R.id.tv_ProgressOne)));
        assertEquals("2人", text(screen, R.id.tv_ProgressTwo));

        click(result.findViewById(R.id.img_ck));
        Intent agreement = shadowOf(register).getNextStartedActivity();
        // The agreement page is opened with my_num=2, the phone saved in the prefs and unbind=0 in
        // its query.
        assertEquals("https://m.registry.example/my_aggrement?my_num=2&phone=13800000001&unbind=0", agreement.getStringExtra("url"));
    }

    @Test
    public void registeringNeedsANumberOfShares() {
        YKFRegisterActivity register = Robolectric.buildActivity(YKFRegisterActivity.class).setup().get();
        click(register.findViewById(R.id.tv_btn_dj));
        // With no count typed, the screen answers with a toast asking for the number of shares.
        assertEquals("请输入要登记的份数", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.list("check_records").size());
    }
}
