/*
 * Tests the payment-password screens and the feedback upload against the Store double. Setting a
 * password starts from ZHGLActivity, which picks the set screen while the stored password is
 * empty, and relabels itself after the result comes back. The change screen must reject a wrong
 * old password and keep the stored one. The feedback screen fetches upload credentials and a token
 * as it opens, uploads a picked photo and stores its URL with the advice. That URL is then fetched
 * over HTTP to compare the bytes.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.support.Net;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The payment password screens and an upload, through the shared endpoints of the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class SharedEndpointsTest {

    /**
     * Filled by logIn; assertions read users and advice rows from it.
     */
    private Store server;

    @Before
    public void logIn() {
        server = Net.loggedIn("13800000001");
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void accountManagementSetsAPaymentPasswordWhenNoneIsSet() {
        // An empty pay_password puts the account screen in the "set" state; waiting for that label
        // shows the user load has finished before the tap.
        server.user("10001").addProperty("pay_password", "");
        ZHGLActivity account = Robolectric.buildActivity(ZHGLActivity.class).setup().get();
        TextView label = account.findViewById(R.id.tv_pwdset);
        Net.await(() -> "设置".contentEquals(label.getText()));

        account.findViewById(R.id.relative3).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        // The relative3 row must lead to the set-password screen, ZFPWDActivity, while no password
        // is stored.
        assertEquals(ZFPWDActivity.class.getName(), next.getComponent().getClassName());

        // Built from the started intent so any extras the account screen added carry over.
        ZFPWDActivity setPass = Robolectric.buildActivity(ZFPWDActivity.class, next).setup().get();
        type(setPass, R.id.et_pwd, "246810");
        type(setPass, R.id.et_sure_pwd, "246810");
        setPass.findViewById(R.id.tv_submit).performClick();
        Net.await(setPass::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(setPass).getResultCode());
        assertEquals("246810", Store.str(server.user("10001"), "pay_password"));

        // Handing the result back makes the account screen reload, and the label turns to "modify"
        // once the password exists.
        shadowOf(account).receiveResult(next, Activity.RESULT_OK, null);
        Net.await(() -> "修改".contentEquals(label.getText()));
    }

    @Test
    public void changingThePaymentPasswordNeedsTheOldOne() {
        // The same intent, with FLAG 1, is used for both attempts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CZPWDActivity.class).putExtra("FLAG", 1);

        CZPWDActivity wrong = Robolectric.buildActivity(CZPWDActivity.class, intent).setup().get();
        type(wrong, R.id.et_old_pwd, "111111");
        type(wrong, R.id.et_new_pwd, "135790");
        type(wrong, R.id.et_repead_pwd, "135790");
        wrong.findViewById(R.id.tv_submit).performClick();
        Net.await(() -> "原支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
        // The stored password is still 123456, the value the second attempt uses as the old one.
        assertEquals("123456", Store.str(server.user("10001"), "pay_password"));

        // A new instance is built because the refused one stays open.
        CZPWDActivity change = Robolectric.buildActivity(CZPWDActivity.class, intent).setup().get();
        type(change, R.id.et_old_pwd, "123456");
        type(change, R.id.et_new_pwd, "135790");
        type(change, R.id.et_repead_pwd, "135790");
        change.findViewById(R.id.tv_submit).performClick();
        Net.await(change::isFinishing);
        assertEquals("135790", Store.str(server.user("10001"), "pay_password"));
    }

    /** Whether the screen holds the answer in its (private) field. */
    private static boolean kept(WTFKActivity screen, String field) {
        try {
            // Reads a private field by reflection; a missing or unreadable field fails the test
            // with an AssertionError instead of answering false.
            Field f = WTFKActivity.class.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(screen) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void feedbackWithAPhotoUploadsItAndSendsItsUrl() throws Exception {
        WTFKActivity feedback = Robolectric.buildActivity(WTFKActivity.class).setup().get();
        // the screen asks for upload credentials and an operate token as it opens, and keeps them
        Net.await(() -> kept(feedback, "entity") && kept(feedback, "tokenEntity"));

        File photo = File.createTempFile("photo", ".png");
        // The file holds the bytes of a class name: content distinct enough to compare after
        // download, not a real image.
        byte[] bytes = stubs.server.ImageApi.class.getName().getBytes();
        Files.write(photo.toPath(), bytes);
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo(null, photo.getPath()));
        // Calls onActivityResult directly with REQUEST_CODE_SELECT, skipping the album screen.
        feedback.onActivityResult(WTFKActivity.REQUEST_CODE_SELECT, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
        // This choice is what the advice row later records as type 2.
        feedback.findViewById(R.id.mFeedBack_product).performClick();
        type(feedback, R.id.mFeedBack_content, "扫码后页面空白");
        type(feedback, R.id.mFeedBack_contracts, "13800000001");
        feedback.findViewById(R.id.tv_submit).performClick();
        Net.await(feedback::isFinishing);

        JsonObject advice = server.list("advice").get(0).getAsJsonObject();
        assertEquals("2", Store.str(advice, "type"));
        assertEquals("扫码后页面空白", Store.str(advice, "content"));
        String url = Store.str(advice, "pic");
        assertTrue(url, url.startsWith("https://images.example/oss/fk/img/") && url.endsWith(".png"));
        // A plain OkHttpClient fetches the stored URL, so the check covers the exact bytes kept by
        // the upload; try-with-resources closes the response.
        try (Response stored = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, stored.code());
            assertArrayEquals(bytes, stored.body().bytes());
        }
    }
}
