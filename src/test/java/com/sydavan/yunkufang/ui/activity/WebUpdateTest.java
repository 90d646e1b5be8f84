/*
 * Tests the update flow that MainActivity starts. Before the activity is built, the server's first
 * app_versions record is edited into a newer forced release, and the test waits for the offer
 * dialog to show. Clicking update starts DownAPKService among other services. The tests skip ahead
 * to that service and run its start command by hand, since Robolectric only records started
 * services and does not run them. Success is then seen as an install intent, a written APK and
 * cleared hot-fix records; failure is seen as a toast and the dialog's buttons coming back.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.database.hotFix.HotAppBaseInfo;
import com.sydavan.yunkufang.framwork.update.UpdateVersion;
import com.sydavan.yunkufang.service.DownAPKService;
import com.sydavan.yunkufang.support.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubs.server.Store;
import stubs.server.WebApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app update: a newer version on the server is offered, downloaded with its progress shown, then installed. */
@RunWith(RobolectricTestRunner.class)
public class WebUpdateTest {

    @Test
    public void aForcedUpdateDownloadsThePackageAndOpensTheInstaller() throws Exception {
        Store server = Net.loggedIn("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        // The record is edited in place before MainActivity is built, so the version check the
        // activity starts sees version 2.4.0 marked as forced.
        JsonObject release = server.list("app_versions").get(0).getAsJsonObject();
        release.addProperty("version", "2.4.0");
        release.addProperty("isforce", "1");

        Robolectric.buildActivity(MainActivity.class).setup();
        // the running version's hot-fix record
        HotAppBaseInfo hotFixes = HotAppBaseInfo.getInstance(app);
        // Before the update, the hot-fix table holds a record for the running version, 2.3.4.
        assertEquals("2.3.4", hotFixes.queryEntit().get(0).version);
        Net.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("2.4.0", ((TextView) offer.findViewById(R.id.mVersion_code)).getText().toString());
        offer.findViewById(R.id.mVersion_update).performClick();

        Intent download;
        do { // the location service started first
            download = shadowOf(app).getNextStartedService();
        } while (!DownAPKService.class.getName().equals(download.getComponent().getClassName()));
        // startCommand(0, 1) passes no flags and start id 1; the download runs from here, and the
        // test then waits for its result.
        Robolectric.buildService(DownAPKService.class, download).create().startCommand(0, 1);
        // A one-element array lets the polling lambda keep the intent it took, because a lambda
        // may only capture effectively final locals; each poll removes an intent from the queue.
        Intent[] install = new Intent[1];
        Net.await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The progress bar, reached through UpdateVersion's static field, is still visible after
        // the download has finished.
        assertEquals(View.VISIBLE, UpdateVersion.mVersion_numberbar.getVisibility());
        // a whole new version replaces the hot-fix records
        assertTrue(hotFixes.queryEntit().isEmpty());
        // The package is saved as home.apk in the app's external Downloads directory and must
        // match WebApi.apk("2.4.0") byte for byte.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "home.apk");
        assertArrayEquals(WebApi.apk("2.4.0"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aFailedDownloadGivesTheForcedUpdateItsButtonsBack() {
        Store server = Net.loggedIn("13800000001");
        JsonObject release = server.list("app_versions").get(0).getAsJsonObject();
        release.addProperty("version", "2.4.0");
        release.addProperty("isforce", "1");
        // The download URL points at a host in the reserved example domain, which does not
        // resolve, so the download fails.
        release.addProperty("down_url", "https://offline.example/app/yunkufang-2.4.0.apk");

        Robolectric.buildActivity(MainActivity.class).setup();
        Net.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.mVersion_update).performClick();
        Intent download;
        do {
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!DownAPKService.class.getName().equals(download.getComponent().getClassName()));
        Robolectric.buildService(DownAPKService.class, download).create().startCommand(0, 1);
        Net.await(() -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));

        // the dialog cannot be closed: the update button must come back to try again
        assertTrue(offer.isShowing());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.mVersion_btLayout).getVisibility());
        assertEquals(View.GONE, offer.findViewById(R.id.mVersion_numberbar).getVisibility());
    }

    @Test
    public void aVersionsRepeatedHotFixRecordsAreDeletedByItsVersion() {
        Net.loggedIn("13800000001");
        Robolectric.buildActivity(MainActivity.class).setup();
        HotAppBaseInfo hotFixes = HotAppBaseInfo.getInstance(RuntimeEnvironment.getApplication());
        // Adds a second record for 2.3.4 beside the one present after MainActivity starts;
        // deleRepetition must remove every record with that version, leaving the table empty.
        hotFixes.addHistoryName("2", "2.3.4", "", "", "0", 0);

        hotFixes.deleRepetition("2.3.4");

        assertTrue(hotFixes.queryEntit().isEmpty());
    }
}
