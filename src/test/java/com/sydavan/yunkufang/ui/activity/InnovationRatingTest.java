/*
 * Robolectric tests that drive CXPJActivity, the rating screen for operate id op-31, against the
 * Store double, then check the row it leaves in innovate_comments. Every test logs in through
 * logIn and opens the screen with open(). The tests then either attach a photo or go straight to
 * text and stars. A photo arrives by one of two routes: an album result carrying Photo objects
 * under the EasyPhotos key, or a picker result carrying plain paths under select_result, which the
 * screen only starts after the camera permission callback. saveAndCheck is the shared tail for
 * both photo tests.
 */
package com.sydavan.yunkufang.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.support.Net;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import stubs.server.Store;

import static com.sydavan.yunkufang.ui.activity.InnovationPublishTest.click;
import static com.sydavan.yunkufang.ui.activity.InnovationPublishTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rating a pickup with stars, text and a photo. */
@RunWith(RobolectricTestRunner.class)
public class InnovationRatingTest {

    /**
     * Kept from logIn so the assertions can read what the screen stored on the server.
     */
    private Store server;

    @Before
    public void logIn() {
        server = Net.loggedIn("13800000001");
    }

    private CXPJActivity open() {
        // The OPERATEID extra is the key the saved comment is later looked up by.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CXPJActivity.class)
                .putExtra("OPERATEID", "op-31").putExtra("FLAG", 1);
        // setup() runs the activity through create, start and resume, so its views exist and can
        // be tapped at once.
        return Robolectric.buildActivity(CXPJActivity.class, intent).setup().get();
    }

    private static String photo() throws Exception {
        // The temp file holds three arbitrary bytes, not a picture; the upload only needs a file
        // at the returned path.
        File photo = File.createTempFile("rating", ".png");
        Files.write(photo.toPath(), new byte[] {4, 5, 6});
        return photo.getPath();
    }

    /** Taps the add tile and takes the album in the menu. */
    private static void openAlbum(CXPJActivity rate) {
        // Row 0 is the add tile while no photo has been picked; the dialog it raises offers the
        // album as its second bottom button.
        tapRow(rate.findViewById(R.id.mFeedBack_recyclerView), 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mIos_bottomSecond));
    }

    private void saveAndCheck(CXPJActivity rate) {
        // img4 is the fourth star, which is why the score is expected to be "4".
        click(rate.findViewById(R.id.img4));
        ((EditText) rate.findViewById(R.id.et_content)).setText("包装完好，味道不错");
        click(rate.findViewById(R.id.tv_save));
        // Saving is asynchronous, so the result code is only read once the activity is finishing.
        Net.await(rate::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(rate).getResultCode());
        JsonObject comment = server.find("innovate_comments", "operate_id", "op-31");
        assertEquals("4", Store.str(comment, "score"));
        assertEquals("包装完好，味道不错", Store.str(comment, "intro"));
        // The uploaded URL must sit under pj/img with a word-character name and a .png end; the
        // message argument shows the actual value on failure.
        assertTrue(Store.str(comment, "images"), Store.str(comment, "images").matches("https://images\\.example/oss/pj/img/\\w+\\.png"));
    }

    @Test
    public void aRatingWithAPhotoIsSaved() throws Exception {
        // With the camera already granted, the add tile leads straight to the album, with no
        // permission request in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CXPJActivity rate = open();
        openAlbum(rate);
        Intent album = shadowOf(rate).getNextStartedActivityForResult().intent;
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo(null, photo()));
        shadowOf(rate).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
        // Two items: the picked photo plus the add tile that stays after it.
        assertEquals(2, ((RecyclerView) rate.findViewById(R.id.mFeedBack_recyclerView)).getAdapter().getItemCount());
        saveAndCheck(rate);
    }

    @Test
    public void theAlbumOpenedOnceTheCameraIsAllowedAddsItsPhoto() throws Exception {
        CXPJActivity rate = open();
        openAlbum(rate);
        // Here the permission is missing when the album is chosen, so it is granted now and the
        // callback with request code 1024 is replayed by hand; only then does the screen start its
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        rate.onRequestPermissionsResult(1024, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent picker = shadowOf(rate).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo());
        shadowOf(rate).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        saveAndCheck(rate);
    }

    @Test
    public void savingCanBeTriedAgainAfterTheUploadCredentialsWereRefused() {
        CXPJActivity rate = open();
        String token = SharePrefHelper.getInstance().getUserToken();
        // Logging the token out on the server makes the first save fail with the login-expired
        // toast.
        server.logout(token);
        click(rate.findViewById(R.id.img5));
        ((EditText) rate.findViewById(R.id.et_content)).setText("很好");
        click(rate.findViewById(R.id.tv_save));
        Net.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh token goes into the prefs and save is tapped again on the same screen, which
        // shows a refused save leaves the screen able to retry.
        SharePrefHelper.getInstance().setUserToken(server.loginAs("13800000001"));
        click(rate.findViewById(R.id.tv_save));
        Net.await(rate::isFinishing);
        // img5 was tapped, so the stored score is 5.
        assertEquals("5", Store.str(server.find("innovate_comments", "operate_id", "op-31"), "score"));
    }

    @Test
    public void aRatingNeedsItsStars() {
        CXPJActivity rate = open();
        ((EditText) rate.findViewById(R.id.et_content)).setText("还行");
        click(rate.findViewById(R.id.tv_save));
        // Without a star the screen refuses with a toast before sending anything, so no comment
        // row exists.
        assertEquals("请选择评论星级", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.list("innovate_comments").size());
    }
}
