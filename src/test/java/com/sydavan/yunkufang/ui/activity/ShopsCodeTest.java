/*
 * Checks the store payment-code screen for store 9 of the second user. setUp opens
 * ShopCodeActivity with a code extra. shownCode reads the shown QR bitmap back into text with
 * ZXing. setMoney and remark drive the amount screen that the code screen starts for a result.
 * Robolectric starts no activities by itself, so the test builds each started screen and hands its
 * result back through receiveResult. The test then waits for the redrawn code. Clicks are
 * re-enabled after each test so a dropped debounced click cannot block later test classes.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.support.Net;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.sydavan.yunkufang.ui.activity.ShopsTest.assertShows;
import static com.sydavan.yunkufang.ui.activity.ShopsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The store's payment code (store 9 of the second user), open and with a fixed amount. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ShopsCodeTest {

    /**
     * The code screen built in setUp. Each test gets a fresh one.
     */
    private ShopCodeActivity screen;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // login re-enables debounced clicks before anything is tapped.
        ShopsTest.login("13800000002", "10002");
        // as the store's web page opens it through the code() bridge
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopCodeActivity.class)
                .putExtra("CODE", "9$$1").putExtra("STOREID", "9");
        // setup() runs create, start and resume, so the views exist and the store request has been
        // sent before the test touches them.
        screen = Robolectric.buildActivity(ShopCodeActivity.class, intent).setup().get();
        // The store name showing means the store answer has been bound, so the code image is in
        // place before shownCode reads it.
        assertShows(screen, "康乐健身房");
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        ShopsTest.letClicksThrough();
    }

    /** The text of the QR code the screen shows. */
    private String shownCode() throws Exception {
        // The cast expects the image view to hold a BitmapDrawable. Any other drawable fails with
        // ClassCastException rather than an assertion.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.img_code)).getDrawable()).getBitmap();
        // One ARGB int per pixel: for example, a 300 by 300 image gives 90000 values.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns the luminance into black and white for the reader. decode throws
        // when no QR code is found, and shownCode passes that on to its caller.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** Opens the amount screen from the code screen. */
    private ShopSetMoneyActivity setMoney() {
        // The tap starts the amount screen for a result. The shadow records the intent instead of
        // starting the screen.
        screen.findViewById(R.id.tv_set_money).performClick();
        // getNextStartedActivityForResult takes the recorded start off the shadow's queue, so each
        // call sees the next start.
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ShopSetMoneyActivity.class, intent).setup().get();
    }

    /** Types the remark into the remark popup and submits it. */
    private static void remark(ShopSetMoneyActivity money, String text) {
        // Lets the amount screen's pending work finish before its remark popup is opened.
        settle();
        money.findViewById(R.id.tv_AddRemark).performClick();
        // The popup is the latest one the application shadow saw, so this relies on the tap above
        // having just shown it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_Remark)).setText(text);
        // Submitting with an empty text is how the second test clears an earlier remark.
        popup.getContentView().findViewById(R.id.tv_Submit).performClick();
    }

    @Test
    public void theStoreCodeIsTheServersAndAnAmountGivesAFixedAmountCode() throws Exception {
        // Before any amount is set, the shown code is exactly the CODE extra passed in setUp.
        assertEquals("9$$1", shownCode());

        ShopSetMoneyActivity money = setMoney();
        ((EditText) money.findViewById(R.id.et_Money)).setText("25.5");
        remark(money, "会员月卡");
        settle();
        money.findViewById(R.id.tv_Confirm).performClick();
        // The confirm must have set result code 20200. The same code is then passed to the code
        // screen with the result intent.
        assertEquals(20200, shadowOf(money).getResultCode());
        // Robolectric does not deliver results between activities, so the amount screen's result
        // intent is fed to the code screen by hand under its original request intent.
        shadowOf(screen).receiveResult(money.getIntent(), 20200, shadowOf(money).getResultIntent());

        assertShows(screen, "¥25.5");
        assertShows(screen, "会员月卡");
        // The image can be redrawn after the texts change, so the code is decoded again until it
        // matches. A decode that throws while the image changes counts as not yet, because the
        // lambda cannot throw.
        Net.await(() -> {
            try {
                return shownCode().equals("9$$1$$25.5");
            } catch (Exception e) {
                return false;
            }
        });
        // The fixed-amount code is the store code with "$$" and the typed amount appended: "9$$1"
        // becomes "9$$1$$25.5".
        assertEquals("9$$1$$25.5", shownCode());
    }

    @Test
    public void aRemarkClearedBeforeConfirmingIsNotHandedBack() {
        ShopSetMoneyActivity money = setMoney();
        ((EditText) money.findViewById(R.id.et_Money)).setText("10");
        remark(money, "会员月卡");
        // A second remark submitted empty replaces the first one.
        remark(money, "");
        settle();
        money.findViewById(R.id.tv_Confirm).performClick();
        // The confirm still ends with result code 20200 when the remark is empty.
        assertEquals(20200, shadowOf(money).getResultCode());
        // The handed-back remark is the empty one, not the earlier "会员月卡".
        assertEquals("", shadowOf(money).getResultIntent().getStringExtra("remark"));
    }
}
