/*
 * Robolectric tests that drive the account, profile, settings and about screens against the server
 * replacement from Net.freshServer, then check both what the screens show and what the Store
 * recorded. Each test opens screens, taps views and waits with Net.await for the asynchronous
 * requests to finish. Screens started for a result are opened by hand from the intent captured on
 * the starting activity, and the result is later fed back with receiveResult. In this way, chains
 * such as My tab → profile → job list are replayed one step at a time. The @Before login seeds the
 * shared preferences before any screen is built, so every screen starts as user 10001.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.service.DownAPKService;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.ui.activity.fragment.MyFragment;
import com.sydavan.yunkufang.support.Screens;
import com.sydavan.yunkufang.ui.dialog.CustomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubs.server.Store;

import static com.sydavan.yunkufang.ui.activity.AccountLoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile, the account's settings and about screens, and the entries of the My tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class AccountSettingsTest {

    /**
     * A fresh Store for each test; the assertions read its user records and lists after a screen
     * has saved.
     */
    private Store server;
    private SharePrefHelper prefs;

    @Before
    public void logIn() throws Exception {
        AccountLoginTest.clickGuardReleased();
        server = Net.freshServer();
        prefs = SharePrefHelper.getInstance();
        prefs.setShowCode(1);
        // The token is issued by the same Store that the assertions read, so the screens' requests
        // act on user 10001's record.
        prefs.setUserToken(server.loginAs("13800000001"));
        prefs.setUserId("10001");
        prefs.setMobile("13800000001");
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Polls the view's texts for up to 5000 ms.
     */
    private static void awaitText(View view, String text) {
        long end = System.currentTimeMillis() + 5000;
        // The condition also turns true once the deadline passes, so the wait always ends. The
        // assertion after it then fails with the list of texts actually shown, instead of hanging.
        Net.await(() -> Screens.texts(view).contains(text) || System.currentTimeMillis() > end);
        assertTrue(text + " in " + Screens.texts(view), Screens.texts(view).contains(text));
    }

    /** The My tab of a new main screen, loaded with the user's profile. */
    private static View myTab(MainActivity main) {
        tap(main, R.id.but5);
        View tab = null;
        // Keeps the view of the last MyFragment among the attached fragments; other fragments
        // leave tab as it was.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof MyFragment ? f.getView() : tab;
        }
        // The seeded nickname appears once the profile request has answered, so callers can tap
        // the tab's entries knowing it is loaded.
        awaitText(tab, "测试用户");
        return tab;
    }

    /** A tap on a view of the tab (other tabs use the same ids), then the main looper runs. */
    private static void tapOn(View tab, int id) {
        tab.findViewById(id).performClick();
        // Idling runs the work the click posted, such as starting a screen, before the caller
        // inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume. A null intent is passed by
        // the tests that need no extras.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void editingTheProfileShowsTheNewNameOnTheMyTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = myTab(main);
        tapOn(tab, R.id.image);
        // The same intent is used both to build the profile screen and, later, to match the result
        // delivered back to main.
        Intent profileIntent = shadowOf(main).getNextStartedActivityForResult().intent;

        PersionInfoActivity profile = open(PersionInfoActivity.class, profileIntent);
        EditText nickname = profile.findViewById(R.id.et_nickname);
        // Waits until the nickname loaded from the server is shown before any field is edited.
        Net.await(() -> "测试用户".contentEquals(nickname.getText()));
        // an empty nickname is refused on the screen
        type(profile, R.id.et_nickname, " ");
        // A blank nickname only raises a toast: the screen does not finish, so nothing is sent.
        tap(profile, R.id.tv_save);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());

        type(profile, R.id.et_nickname, "小云");
        type(profile, R.id.et_signature, "开店第一天");
        tap(profile, R.id.rb_woman);
        tap(profile, R.id.tv_save);
        Net.await(profile::isFinishing);
        assertEquals("小云", Store.str(server.user("10001"), "nickname"));
        assertEquals("开店第一天", Store.str(server.user("10001"), "signature"));
        // Choosing rb_woman is stored as sex "2".
        assertEquals("2", Store.str(server.user("10001"), "sex"));

        // Delivering RESULT_OK to main is what makes the My tab reload and show the new nickname.
        shadowOf(main).receiveResult(profileIntent, Activity.RESULT_OK, null);
        awaitText(tab, "小云");
    }

    @Test
    public void choosingAJobShowsItAndKeepsTheEditsThatAreThenSaved() {
        PersionInfoActivity profile = open(PersionInfoActivity.class, null);
        TextView job = profile.findViewById(R.id.tv_job);
        // The seeded job is shown once loading finishes.
        Net.await(() -> "工程师".contentEquals(job.getText()));
        type(profile, R.id.et_nickname, "小云");
        tap(profile, R.id.rb_woman);
        tap(profile, R.id.tv_job);
        Intent jobsIntent = shadowOf(profile).getNextStartedActivityForResult().intent;

        ZYActivity jobs = open(ZYActivity.class, jobsIntent);
        RecyclerView list = jobs.findViewById(R.id.recycler);
        // Waits until the list holds one row for each job in the Store.
        Net.await(() -> list.getAdapter().getItemCount() == server.list("jobs").size());
        // A 1080×4000 layout makes position 2 have a view holder. findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Position 2 is the job "教师". The pick is saved to the server by the job list itself,
        // before the profile is saved.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Net.await(jobs::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(jobs).getResultCode());
        assertEquals("教师", Store.str(server.user("10001"), "job"));

        // After the result comes back, the profile shows the new job and still holds the nickname
        // typed before leaving.
        shadowOf(profile).receiveResult(jobsIntent, Activity.RESULT_OK, null);
        Net.await(() -> "教师".contentEquals(job.getText()));
        assertEquals("小云", ((EditText) profile.findViewById(R.id.et_nickname)).getText().toString());
        tap(profile, R.id.tv_save);
        Net.await(profile::isFinishing);
        assertEquals("小云", Store.str(server.user("10001"), "nickname"));
        // The sex chosen before opening the job list survives the round trip and is saved too.
        assertEquals("2", Store.str(server.user("10001"), "sex"));
        assertEquals("教师", Store.str(server.user("10001"), "job"));
    }

    @Test
    public void myQrCodeShowsTheUserAndTheCodeOthersScan() throws Exception {
        PersonCodeActivity code = open(PersonCodeActivity.class, null);
        awaitText(code.getWindow().getDecorView(), "测试用户");
        ImageView image = code.findViewById(R.id.img_code);
        // The code image is set asynchronously, so the drawable is null until then.
        Net.await(() -> image.getDrawable() != null);
        Bitmap drawn = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // getPixels fills the array row by row, using a stride of one width. RGBLuminanceSource
        // turns those ARGB ints into luminance for ZXing.
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(drawn.getWidth(), drawn.getHeight(), pixels)));
        // what the home tab's scanner reads as "pay this user"
        assertEquals("10001$$2", new QRCodeReader().decode(scanned).getText());
    }

    @Test
    public void aNewerVersionIsOfferedOnTheAboutAndSettingsScreens() {
        // one part fewer than the app's 2.3.4, but newer
        server.list("app_versions").get(0).getAsJsonObject().addProperty("version", "2.4");
        // The about screen compares its own version with the edited record and shows the update
        // label.
        GYActivity about = open(GYActivity.class, null);
        awaitText(about.getWindow().getDecorView(), "更新至新版");
        // The red dot marks that an update exists.
        assertEquals(View.VISIBLE, about.findViewById(R.id.img_red).getVisibility());
        tap(about, R.id.relative1);
        // Tapping relative1 with a newer version opens a dialog instead of a toast.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("2.4", ((TextView) update.findViewById(R.id.mVersion_code)).getText().toString());
        update.findViewById(R.id.mVersion_update).performClick();
        // The update button starts DownAPKService; the APK address travels in the "apk_url" extra.
        Intent download = shadowOf(about).getNextStartedService();
        assertEquals(DownAPKService.class.getName(), download.getComponent().getClassName());
        assertEquals("https://cdn.shopapp.example/app/yunkufang-2.3.4.apk", download.getStringExtra("apk_url"));

        SetActivity settings = open(SetActivity.class, null);
        // The settings screen reads the same version record and names the newer version in its
        // row.
        awaitText(settings.getWindow().getDecorView(), "可更新至 v2.4");
    }

    @Test
    public void theSameVersionIsReportedAsTheLatest() {
        // The Store's version record is left unchanged here.
        GYActivity about = open(GYActivity.class, null);
        awaitText(about.getWindow().getDecorView(), "已是最新版本");
        assertEquals(View.GONE, about.findViewById(R.id.img_red).getVisibility());
        tap(about, R.id.relative1);
        // With no newer version, tapping relative1 only shows a toast.
        assertEquals("当前是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAboutPagesOpenTheirAddresses() {
        GYActivity about = open(GYActivity.class, null);
        // rows and pages are paired by index: relative2 goes with service, relative3 with
        // userAgree, relative4 with about.
        int[] rows = {R.id.relative2, R.id.relative3, R.id.relative4};
        String[] pages = {"https://m.shopapp.example/service", "https://m.shopapp.example/userAgree",
                "https://m.shopapp.example/about"};
        for (int i = 0; i < rows.length; i++) {
            tap(about, rows[i]);
            // getNextStartedActivity removes the intent it returns, so each pass reads the intent
            // started by its own tap.
            Intent page = shadowOf(about).getNextStartedActivity();
            assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
            // These rows pass the address under "URL", while the privacy row below uses the
            // lowercase key "url".
            assertEquals(pages[i], page.getStringExtra("URL"));
        }
        MyWebViewActivity web = open(MyWebViewActivity.class,
                new Intent().putExtra("URL", "https://m.shopapp.example/about"));
        android.webkit.WebView shown = findWebView(web.getWindow().getDecorView());
        // Checks that the web screen loads the address it was given.
        assertEquals("https://m.shopapp.example/about", shadowOf(shown).getLastLoadedUrl());

        tap(about, R.id.relative_yszc);
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://m.shopapp.example/privacy", privacy.getStringExtra("url"));
    }

    /**
     * Depth-first search that returns the first WebView in pre-order, or null when the tree has
     * none.
     */
    private static android.webkit.WebView findWebView(View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theSettingsRowsOpenTheirScreensAndClearingTheCacheEmptiesIt() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        // 4096 zero bytes in the cache directory give the clearing something to delete.
        Files.write(cached.toPath(), new byte[4096]);
        SetActivity settings = open(SetActivity.class, null);
        int[] rows = {R.id.relative1, R.id.relative3, R.id.relative4};
        // screens pairs with rows by index.
        Class<?>[] screens = {ZHGLActivity.class, WTFKActivity.class, GYActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(settings, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }

        // relative2 asks for confirmation before clearing.
        tap(settings, R.id.relative2);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.mCustom_dialogConfrim).performClick();
        // Idling runs the clearing work posted by the confirm click before the file and label are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        // The size label reads "0.0KB" once the cache is empty.
        assertEquals("0.0KB", ((TextView) settings.findViewById(R.id.tv_nc)).getText().toString());
        assertFalse(confirm.isShowing());
    }

    @Test
    public void aConfirmDialogWithoutAGivenLayoutShowsItsButtons() {
        SetActivity settings = open(SetActivity.class, null);
        // Built with only a context, so the dialog falls back to its own layout.
        CustomDialog dialog = new CustomDialog(settings);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mCustom_dialogConfrim).getVisibility());
    }

    @Test
    public void aForgottenPaymentPasswordIsResetByTheSmsCode() {
        ForgetPwdActivity reset = open(ForgetPwdActivity.class, null);
        tap(reset, R.id.tv_getyzm);
        // The Store records the code it sends to the phone number; the wait ends once that code
        // exists.
        Net.await(() -> server.smsCode("13800000001") != null);
        String code = server.smsCode("13800000001");
        // The typed code is chosen to differ from the real one: "111111" if the real code is
        // "000000", otherwise "000000".
        type(reset, R.id.et_reg_code, code.equals("000000") ? "111111" : "000000");
        type(reset, R.id.et_reg_pwd, "975310");
        tap(reset, R.id.tv_submit);
        Net.await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the seeded payment password unchanged.
        assertEquals("123456", Store.str(server.user("10001"), "pay_password"));

        type(reset, R.id.et_reg_code, code);
        tap(reset, R.id.tv_submit);
        Net.await(reset::isFinishing);
        // With the real code, the new password replaces the old one and the screen finishes.
        assertEquals("975310", Store.str(server.user("10001"), "pay_password"));
    }

    @Test
    public void deletingTheAccountShowsTheNoticeThenTheResultThenTheMainScreen() {
        ZHGLActivity account = open(ZHGLActivity.class, null);
        // The account screen shows the logged-in mobile once its data has loaded.
        awaitText(account.getWindow().getDecorView(), "13800000001");
        tap(account, R.id.relativeDel);
        // The delete notice is built from the intent the account screen started.
        DelAccountActivity notice = open(DelAccountActivity.class, shadowOf(account).getNextStartedActivity());
        tap(notice, R.id.tv_exit_login);
        Intent result = shadowOf(notice).getNextStartedActivity();
        assertEquals(DelFinishActivity.class.getName(), result.getComponent().getClassName());
        DelFinishActivity done = open(DelFinishActivity.class, result);
        tap(done, R.id.tv_goMain);
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyEntryOfTheMyTabOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = myTab(main);
        // Each pair is a view id on the My tab and the screen that id must start. Several entries
        // share X5WebViewActivity.
        Object[][] entries = {
                {R.id.image, PersionInfoActivity.class}, {R.id.img_setting, SetActivity.class},
                {R.id.img_sign, MyZSActivity.class}, {R.id.rela_addrgl, MyAddrGLActivity.class},
                {R.id.rela_jyjl, JYJLActivity.class}, {R.id.rela_msg, MsgActivity.class},
                {R.id.rela_myhy, X5WebViewActivity.class}, {R.id.rela_wdkd, MineCoolAnswerActivity.class},
                {R.id.rela_wdkd1, MyJBActivity.class}, {R.id.rela_yqyj, X5WebViewActivity.class},
                {R.id.rela_zcgl, ZCGLActivity.class}, {R.id.relative1, X5WebViewActivity.class},
                {R.id.relative2, MyGQActivity.class}, {R.id.relative3, MyTHQActivity.class},
                {R.id.relative4, MyZSAActivity.class}, {R.id.relative5, MYZDActivity.class},
                {R.id.relative612, SCActivity.class}, {R.id.relative65, X5WebViewActivity.class},
                {R.id.relative8, MyTJActivity.class}, {R.id.relative81, HelpCenterActivity.class},
                {R.id.relative_dp_sk, ZZPhoneActivity.class}, {R.id.relative_ptorder, X5WebViewActivity.class},
                {R.id.relativefb, FBActivity.class}, {R.id.rl_InnovationProjectRecord, XMJLActivity.class},
                {R.id.rl_InnovationDist, JXQActivity.class}, {R.id.rl_InnovationVoucher, MyTHQZActivity.class},
                {R.id.rl_InnovationAccount2, CXAccountActivity.class}, {R.id.rl_cxdd, X5WebViewActivity.class},
                {R.id.rl_cxzh, CXAccountActivity.class},
        };
        for (Object[] entry : entries) {
            // Clearing first means that an intent left over from an earlier tap cannot pass for
            // this tap's intent.
            shadowOf(main).clearNextStartedActivities();
            tapOn(tab, (Integer) entry[0]);
            Intent next = shadowOf(main).getNextStartedActivity();
            // The failure message names the resource entry of the id that started nothing.
            assertTrue(main.getResources().getResourceEntryName((Integer) entry[0]) + " opens nothing", next != null);
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
        }
    }
}
