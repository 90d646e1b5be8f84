/*
 * Exercises sign-up, SMS-code login, one-click sign-up, password reset and password change. It
 * does this through the real screens against the seeded server that Net.freshServer starts. Each
 * test fills fields with setText and taps through tap(), then waits with Net.await until the
 * server state, a toast or the screen finishing shows that the request has been answered. The
 * server's records (SMS codes, users, passwords and tokens) and the stored preferences are checked
 * afterwards, and logsIn confirms which password works.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.support.Net;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing up, the SMS-code login, and resetting or changing the login password, screen by screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    private Store server;
    private SharePrefHelper prefs;

    /**
     * The click guard is reopened before anything else, because a previous test may have ended
     * right after a click. showCode 1 records consent, and no user is logged in unless a test sets
     * a token itself.
     */
    @Before
    public void setUp() throws Exception {
        clickGuardReleased();
        server = Net.freshServer();
        prefs = SharePrefHelper.getInstance();
        prefs.setShowCode(1);
    }

    /**
     * Sets the text directly, with no key events, so input filters driven by typing are not
     * exercised.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * The binders' click guard lets one click through per main-looper turn and is released by a
     * message on the looper; a test that ends right after a click leaves it shut, since the next
     * test gets a new looper.
     */
    static void clickGuardReleased() throws Exception {
        // The field is static, so it is set on a null receiver.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A tap, then the main looper runs, as between two taps of a user (the binders' click guard). */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs the looper message that reopens the click guard; without it, a second tap in
        // the same test would be swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the screen's get-code button and waits for the server to have sent a code to the mobile. */
    private String sendCode(Activity screen, String mobile) {
        // Waits until the server has recorded an SMS code for this mobile, then returns that code.
        tap(screen, R.id.tv_getyzm);
        Net.await(() -> server.smsCode(mobile) != null);
        return server.smsCode(mobile);
    }

    /**
     * Returns null when no activity has been started.
     */
    private static String nextScreen(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Toasts are reset first, so that a toast from an earlier attempt cannot end the wait. The
     * method returns true only if the login screen finishes. A refused login leaves it open with a
     * toast, and the 10-second limit of Net.await bounds either case.
     */
    private boolean logsIn(String mobile, String password) {
        ShadowToast.reset();
        LogActivity login = Robolectric.buildActivity(LogActivity.class).setup().get();
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_password, password);
        tap(login, R.id.imgLogChoice);
        tap(login, R.id.tv_btn);
        Net.await(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login.isFinishing();
    }

    @Test
    public void signingUpWithTheSmsCodeCreatesTheUserAndOpensTheMainScreen() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, "13900000009");
        String code = sendCode(register, "13900000009");
        type(register, R.id.et_reg_code, code);
        type(register, R.id.et_password, "pass1234");
        tap(register, R.id.tv_RegisterBtn);
        Net.await(register::isFinishing);

        assertEquals(MainActivity.class.getName(), nextScreen(register));
        assertEquals("pass1234", Store.str(server.userByMobile("13900000009"), "password"));
        assertEquals(server.userByMobile("13900000009"), server.userForToken(prefs.getUserToken()));
        assertEquals("13900000009", prefs.getMobile());
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndNoUserIsCreated() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, "13900000009");
        String code = sendCode(register, "13900000009");
        // Uses 000000 unless the real code is 000000, in which case it uses 111111. Either way,
        // the typed code always differs from the one that was sent.
        type(register, R.id.et_reg_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.et_password, "pass1234");
        tap(register, R.id.tv_RegisterBtn);
        Net.await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(register.isFinishing());
        assertNull(server.userByMobile("13900000009"));
        assertEquals("", prefs.getUserToken());
    }

    @Test
    public void oneClickSignUpWithTheCarrierVouchedNumberSetsThePasswordAndOpensTheMainScreen() {
        JsonObject vouched = new JsonObject();
        vouched.addProperty("loginToken", "carrier-token-1");
        vouched.addProperty("mobile", "13900000010");
        // Seeds the server's record that maps the carrier token to a mobile. The intent passes
        // status 6000 and the same token, and the new user is expected under that mobile.
        server.list("jverify_tokens").add(vouched);
        OneClickRegisterActivity register = Robolectric.buildActivity(OneClickRegisterActivity.class,
                new Intent().putExtra("status", 6000).putExtra("token", "carrier-token-1")).setup().get();
        type(register, R.id.et_Psw, "pass1234");
        type(register, R.id.et_ConfirmPsw, "pass1234");
        tap(register, R.id.tv_RegisterBtn);
        Net.await(register::isFinishing);

        assertEquals(MainActivity.class.getName(), nextScreen(register));
        assertEquals("pass1234", Store.str(server.userByMobile("13900000010"), "password"));
        assertEquals("13900000010", prefs.getMobile());
    }

    @Test
    public void smsCodeLoginFromTheLoginScreenOpensTheMainScreen() {
        YZMLogActivity login = Robolectric.buildActivity(YZMLogActivity.class).setup().get();
        type(login, R.id.et_phone, "13800000001");
        String code = sendCode(login, "13800000001");
        type(login, R.id.et_reg_code, code);
        tap(login, R.id.imgLogChoice);
        tap(login, R.id.tv_btn);
        Net.await(login::isFinishing);

        assertEquals(MainActivity.class.getName(), nextScreen(login));
        assertEquals(server.userByMobile("13800000001"), server.userForToken(prefs.getUserToken()));
    }

    @Test
    public void aForgottenLoginPasswordIsResetByTheSmsCode() {
        LogActivity login = Robolectric.buildActivity(LogActivity.class).setup().get();
        tap(login, R.id.tv_wjpwd);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FindPwdAcivity.class.getName(), next.getComponent().getClassName());

        FindPwdAcivity reset = Robolectric.buildActivity(FindPwdAcivity.class, next).setup().get();
        type(reset, R.id.et_reg_phone, "13800000001");
        String code = sendCode(reset, "13800000001");
        type(reset, R.id.et_reg_code, code);
        type(reset, R.id.et_reg_pwd, "newpass99");
        tap(reset, R.id.tv_submit);
        Net.await(reset::isFinishing);

        assertEquals("密码找回成功", ShadowToast.getTextOfLatestToast());
        // The seeded password abc12345 must no longer work after the reset, and the new password
        // must.
        assertFalse(logsIn("13800000001", "abc12345"));
        assertTrue(logsIn("13800000001", "newpass99"));
    }

    @Test
    public void changingTheLoginPasswordEndsTheSessionAndTheNewOneLogsIn() {
        prefs.setUserToken(server.loginAs("13800000001"));
        prefs.setUserId("10001");
        ZHGLActivity account = Robolectric.buildActivity(ZHGLActivity.class).setup().get();
        // relative2 starts CZPWDActivity for a result with FLAG 0. That exact intent is replayed
        // into the built screen.
        tap(account, R.id.relative2);
        Intent next = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(0, next.getIntExtra("FLAG", -1));

        CZPWDActivity change = Robolectric.buildActivity(CZPWDActivity.class, next).setup().get();
        type(change, R.id.et_old_pwd, "abc12345");
        type(change, R.id.et_new_pwd, "xyz67890");
        type(change, R.id.et_repead_pwd, "xyz67890");
        tap(change, R.id.tv_submit);
        Net.await(change::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // A successful change clears the stored token. The next started screen is expected to be
        // LogActivity, and only the new password logs in.
        assertEquals("", prefs.getUserToken());
        // the app goes back to its login (one-click login is unavailable, so the password screen)
        assertEquals(LogActivity.class.getName(), nextScreen(change));
        assertTrue(logsIn("13800000001", "xyz67890"));
    }

    @Test
    public void aMismatchedNewPasswordPairIsRefusedBeforeAnyRequest() {
        prefs.setUserToken(server.loginAs("13800000001"));
        CZPWDActivity change = Robolectric.buildActivity(CZPWDActivity.class,
                new Intent().putExtra("FLAG", 0)).setup().get();
        type(change, R.id.et_old_pwd, "abc12345");
        type(change, R.id.et_new_pwd, "xyz67890");
        type(change, R.id.et_repead_pwd, "xyz67891");
        // There is no wait here, because the mismatch must be refused synchronously. An empty
        // operate_tokens section shows that no operate-token request reached the server.
        tap(change, R.id.tv_submit);

        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        assertEquals(0, server.section("operate_tokens").size());
        assertEquals("abc12345", Store.str(server.userByMobile("13800000001"), "password"));
    }

    @Test
    public void aWrongOldLoginPasswordIsRefused() {
        prefs.setUserToken(server.loginAs("13800000001"));
        CZPWDActivity change = Robolectric.buildActivity(CZPWDActivity.class,
                new Intent().putExtra("FLAG", 0)).setup().get();
        type(change, R.id.et_old_pwd, "wrong123");
        type(change, R.id.et_new_pwd, "xyz67890");
        type(change, R.id.et_repead_pwd, "xyz67890");
        tap(change, R.id.tv_submit);
        Net.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(change.isFinishing());
        // The wait dialog shown for the request must be closed again after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("abc12345", Store.str(server.userByMobile("13800000001"), "password"));
    }

    @Test
    public void anOperateTokenRefusedClosesTheWaitDialog() {
        // An unknown token makes the server refuse the operate-token request. The test expects its
        // toast and a closed wait dialog, and the screen must stay open.
        prefs.setUserToken("expired-token");
        CZPWDActivity change = Robolectric.buildActivity(CZPWDActivity.class,
                new Intent().putExtra("FLAG", 0)).setup().get();
        type(change, R.id.et_old_pwd, "abc12345");
        type(change, R.id.et_new_pwd, "xyz67890");
        type(change, R.id.et_repead_pwd, "xyz67890");
        tap(change, R.id.tv_submit);
        Net.await(() -> "获取token失败".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(change.isFinishing());
    }
}
