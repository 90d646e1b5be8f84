/*
 * Drives the album path of CaptureActivity from start to end. ZXing and ImageIO write a QR picture
 * to disk, and that picture is returned as the result of the pick intent started by the 相册 label.
 * The activity must then finish with the decoded text as codedContent. That result intent is fed
 * to a MainFragment attached to a MainActivity, which must start ZFTHQActivity with the same text
 * as CODE.
 */
package com.sydavan.yunkufang.twocode.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.twocode.bean.ZxingConfig;
import com.sydavan.yunkufang.ui.activity.MainActivity;
import com.sydavan.yunkufang.ui.activity.MainFragment;
import com.sydavan.yunkufang.ui.activity.ZFTHQActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A QR picture decoded for the screen that asked for it. */
@RunWith(RobolectricTestRunner.class)
public class WebScanTest {

    /**
     * Encodes the text as a 300 by 300 QR matrix and paints it pixel by pixel, black for set
     * modules and white otherwise. The image is written to a temporary PNG whose file URI is
     * handed back as the picked data.
     */
    private static File qrPicture(String text) throws Exception {
        BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < bits.getWidth(); x++) {
            for (int y = 0; y < bits.getHeight(); y++) {
                image.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /**
     * Searches the view tree depth-first for the first TextView whose text equals the given
     * string, and returns null if none matches. Unlike Screens.texts, it does not skip hidden
     * views.
     */
    private static View withText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aPickedQrPictureOpensThePayScreenOfItsStore() throws Exception {
        Net.loggedIn("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        String code = "https://m.shop.example/pay?store_id=1$$1";

        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(app, CaptureActivity.class).putExtra("zxingConfig", new ZxingConfig())).setup().get();
        // The album label must start an ACTION_PICK intent. The test then answers that intent with
        // the PNG's URI, as if a picture had been picked.
        withText(scan.getWindow().getDecorView(), "相册").performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrPicture(code))));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        Intent found = shadowOf(scan).getResultIntent();
        assertEquals(code, found.getStringExtra("codedContent"));

        // the caller (the scan button's fragment) takes the store's code to the pay screen
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow attaches the fragment synchronously. That way it is already attached when
        // onActivityResult is called with request code 11 and the scanner's result.
        MainFragment caller = new MainFragment();
        host.getSupportFragmentManager().beginTransaction().add(caller, "scan").commitNow();
        caller.onActivityResult(11, Activity.RESULT_OK, found);
        // Building MainActivity and handling the result may start other screens first, so started
        // activities are drained until ZFTHQActivity appears. If the queue empties first,
        // getNextStartedActivity returns null and the loop fails with a NullPointerException.
        Intent pay;
        do {
            pay = shadowOf(app).getNextStartedActivity();
        } while (!ZFTHQActivity.class.getName().equals(pay.getComponent().getClassName()));
        assertEquals(code, pay.getStringExtra("CODE"));
    }
}
