/*
 * Tests RLSubActivity, the store claim form, for unclaimed store 11 and for a new store. setUp
 * logs in, grants the camera, registers a camera app, and opens the Beijing store list. It then
 * taps the unclaimed row, builds its web page, calls the page's rl() bridge and builds the form
 * from the intent that call starts. The helpers below take care of timing. tap runs the main
 * looper after each click. photoMenu waits for the sts credential request that comes before the
 * photo popup. awaitUploads counts stored objects. The tests cover the full claim with four
 * photos, a licence preview that fails, a new store without a map place, a barred licence code,
 * and replacing an uploaded storefront.
 */
package com.sydavan.yunkufang.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.support.Net;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubs.server.Store;

import static com.sydavan.yunkufang.ui.activity.ShopsTest.assertShows;
import static com.sydavan.yunkufang.ui.activity.ShopsTest.row;
import static com.sydavan.yunkufang.ui.activity.ShopsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Claiming an unclaimed store (store 11) with the claim form, through to the success screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ShopsClaimTest {

    private Store server;
    /**
     * The controller is kept so pickPlace can pause and resume the form; screen is its activity,
     * though one test swaps in a form of its own.
     */
    private ActivityController<RLSubActivity> form;
    private RLSubActivity screen;

    @Before
    public void setUp() throws ReflectiveOperationException {
        server = ShopsTest.login("13800000001", "10001");
        SharePrefHelper.getInstance().setPhone("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // a camera app is installed
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // the unclaimed store's row opens its page, whose rl() bridge opens the form
        Intent city = new Intent(RuntimeEnvironment.getApplication(), WRLActivity.class).putExtra("CITY", "北京");
        WRLActivity list = Robolectric.buildActivity(WRLActivity.class, city).setup().get();
        assertShows(list, "干净洗衣房");
        row(list.recycler, "干净洗衣房").performClick();
        X5WebViewActivity page = Robolectric.buildActivity(X5WebViewActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The bridge method is called directly on a new AndroidInterface, in place of the page's
        // script.
        page.new AndroidInterface(page).rl();
        form = Robolectric.buildActivity(RLSubActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        screen = form.get();
        // the real-name check fills the legal representative
        assertShows(screen, "张三");
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        ShopsTest.letClicksThrough();
    }

    /** Taps a view of the form; the form's listeners take the next tap once the main looper has run. */
    private void tap(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The popup the form shows to take a photo. */
    private PopupWindow photoMenu(int picture) {
        // The popup only shows after a fresh credential request reaches the server, so the sts
        // count taken before the tap marks when it is safe to read the latest popup.
        int before = server.section("sts").size();
        tap(picture);
        Net.await(() -> server.section("sts").size() > before);
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits until the form has uploaded this many photos and shows them. */
    private void awaitUploads(int count) {
        // Upload counts add up across photos, which is why the claim test waits for 1, 2, 3 and 4
        // in turn.
        Net.await(() -> server.section("oss_objects").size() == count);
        settle();
    }

    /** Takes a photo of a licence or an ID card with the camera. */
    private void takePhoto(int picture, int count) throws Exception {
        photoMenu(picture).getContentView().findViewById(R.id.btn_pop_camera).performClick();
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The camera is expected to write to mCurrentPhotoPath, so a real photo is copied there
        // before RESULT_OK is sent back with no data.
        Files.copy(ShopsTest.photo().toPath(), new File(screen.mCurrentPhotoPath).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        awaitUploads(count);
    }

    /** Picks the store's place on the map screen, which brings the form back to the front. */
    private void pickPlace() {
        tap(R.id.img_dw);
        ShopsTest.pickPlace(screen, "海淀区中关村大街8号", 39.9830, 116.3160);
        // Picking a place restarts the form; pausing and resuming it stands in for its return to
        // the front, and idling lets its resume work run.
        assertEquals(RLSubActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        form.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fillIn() throws Exception {
        screen.et_shopname.setText("干净洗衣房");
        tap(R.id.tv_shoptype);
        Intent type = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The type result gives the text "其他-洗衣" with id 31; the claim test later expects the
        // store's category to be only the part after the dash.
        shadowOf(screen).receiveResult(type, Activity.RESULT_OK, new Intent().putExtra("TYPE", "其他-洗衣").putExtra("ID", "31"));
        screen.et_zzbm.setText("91110108MA01LAUNDRY");
        screen.et_dpphone.setText("01062626262");
        screen.et_xxlocation.setText("中关村大街8号");
    }

    @Test
    public void claimingAStoreWithItsFourPhotosMakesItTheUsers() throws Exception {
        pickPlace();
        fillIn();
        // the storefront from the album, cropped
        photoMenu(R.id.img_head).getContentView().findViewById(R.id.btn_pop_album).performClick();
        // Only one object has been uploaded at this point, hence awaitUploads(1).
        ShopsTest.pickFromAlbumAndCrop(screen);
        awaitUploads(1);
        takePhoto(R.id.img_yy, 2);
        takePhoto(R.id.img_card_z, 3);
        takePhoto(R.id.img_card_f, 4);

        // tv_xy ticks the terms, which must be set before submitting.
        tap(R.id.tv_xy);
        tap(R.id.tv_submit);
        confirmSettling();
        Net.await(screen::isFinishing);

        Intent done = shadowOf(screen).getNextStartedActivity();
        assertEquals(RLSucActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("干净洗衣房", done.getStringExtra("SHOPNAME"));
        JsonObject store = server.find("stores", "store_id", "11");
        assertEquals("10001", Store.str(store, "user_id"));
        assertEquals(1, Store.num(store, "is_auth"));
        assertEquals("洗衣", Store.str(store, "category"));
        assertEquals("110101199001011234", Store.str(store, "idcard_num"));
        // The latitude 39.9830 given on the map comes back as "39.983".
        assertEquals("39.983", Store.str(store, "latitude"));
        for (String picture : new String[] {"avatar_url", "licence", "idcard_front", "idcard_back"}) {
            assertFalse(picture, Store.str(store, picture).isEmpty());
        }
    }

    @Test
    public void aLicencePhotoThatCannotBeShownAsksForAnotherUpload() throws Exception {
        // Turning off invalid image data makes decoding fail for bytes that are not a real image.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        photoMenu(R.id.img_yy).getContentView().findViewById(R.id.btn_pop_album).performClick();
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        File picked = ShopsTest.photo();
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop).setup().get();
        cropper.findViewById(R.id.tv_sure).performClick();
        // the cropped copy uploads, but the picked file no longer reads as a picture for the preview
        Files.write(picked.toPath(), new byte[] {1, 2, 3});
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The toast asks for the licence to be uploaded again, and the tv_tszz view stays hidden.
        Net.await(() -> "上传失败，请重新上传".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals(View.GONE, screen.findViewById(R.id.tv_tszz).getVisibility());
    }

    /** Confirms in the popup that the licence check brings up. */
    private static void confirmSettling() {
        // Waits for a popup that holds tv_shopname, which tells the licence confirmation apart
        // from the photo menus; tv_jx then confirms it.
        Net.await(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.getContentView().findViewById(R.id.tv_shopname) != null;
        });
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_jx).performClick();
    }

    /** Fills the form with photos already uploaded, ticks the terms and submits. */
    private void submitWithPhotos() throws Exception {
        fillIn();
        // Fills imgMap under head, yy, cardz and cardf directly, so no upload is needed.
        screen.imgMap.put("head", "https://images.example/oss/shop/header/a.png");
        screen.imgMap.put("yy", "https://images.example/oss/shop/yingye/b.png");
        screen.imgMap.put("cardz", "https://images.example/oss/shop/cardz/c.png");
        screen.imgMap.put("cardf", "https://images.example/oss/shop/cardf/d.png");
        tap(R.id.tv_xy);
    }

    @Test
    public void aNewStoreWithoutAPlaceOnTheMapIsRefused() throws Exception {
        int stores = server.list("stores").size();
        // a new store, as the home screen's entry opens the form
        screen = Robolectric.buildActivity(RLSubActivity.class).setup().get();
        assertShows(screen, "张三");
        submitWithPhotos();
        tap(R.id.tv_submit);
        Net.await(() -> "请选择地址".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // The store count is unchanged, so no store was created.
        assertEquals(stores, server.list("stores").size());
    }

    @Test
    public void aLicenceThatLeftTheAppCannotSettleAgain() throws Exception {
        pickPlace();
        submitWithPhotos();
        // The server treats this licence code as one that left the app.
        screen.et_zzbm.setText("91110105QUIT00001X");
        tap(R.id.tv_submit);
        // the map screen's own search may answer with a toast later
        Net.await(() -> ShadowToast.showedToast("该执照编码有主观退出云库房记录，故无法再次入驻"));
        // Store 11 stays unclaimed, with is_auth still 0.
        assertEquals(0, Store.num(server.find("stores", "store_id", "11"), "is_auth"));
    }

    @Test
    public void anUploadedStorefrontCanBeGivenUpToTakeAnother() {
        screen.imgMap.put("head", "https://images.example/oss/shop/header/a.png");
        // With a storefront URL already set, tapping img_head opens the RLHeaderActivity preview
        // instead of the photo menu.
        tap(R.id.img_head);
        Intent preview = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("https://images.example/oss/shop/header/a.png", preview.getStringExtra("HEAD_URL"));
        RLHeaderActivity header = Robolectric.buildActivity(RLHeaderActivity.class, preview).setup().get();
        // tv_change gives the photo up; its result, passed back to the form and idled through,
        // clears head to an empty string.
        header.findViewById(R.id.tv_change).performClick();
        shadowOf(screen).receiveResult(preview, shadowOf(header).getResultCode(), shadowOf(header).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", screen.imgMap.get("head"));
    }
}
