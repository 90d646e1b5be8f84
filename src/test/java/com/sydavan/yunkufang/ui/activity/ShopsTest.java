/*
 * Tests recommending a store and the user's list of recommendations. It also holds the helpers the
 * other shop test classes import statically: logging in, waiting on screen texts, making photos,
 * and answering the photo and map screens. Screens are built with Robolectric. Each started
 * activity is taken from its starter's shadow and built by hand, and results go back by
 * receiveResult. After each save, the test reads the server Store that login returned. A lost
 * network is made by stopping StubServer and is detected through new JsonCallback log entries.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.google.gson.JsonObject;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.support.Screens;
import com.sydavan.yunkufang.ui.activity.fragment.TJFragment;

import butterknife.internal.DebouncingOnClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import stubs.server.Store;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recommending a store, and the user's recommended stores: listing them, editing and deleting one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ShopsTest {

    /**
     * Server state of the first user. A test that logs in again replaces it.
     */
    private Store server;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Each test starts as the first user.
        server = login("13800000001", "10001");
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // A test ending before its debounced click's message runs would leave clicks off for the
        // next test, so they are turned back on here.
        letClicksThrough();
    }

    /** Logs the user in. */
    static Store login(String mobile, String userId) throws ReflectiveOperationException {
        // Clicks are re-enabled before logging in, so a click dropped by an earlier test cannot
        // block this one.
        letClicksThrough();
        // Net.loggedIn returns the server's Store, which tests read and change.
        return Net.loggedIn(mobile);
    }

    /**
     * Lets the views' click listeners take clicks again: a debounced click waits for a main-looper
     * message, which is dropped when a test ends before it runs (so each test class calls this
     * after its tests too, for the tests that follow).
     */
    static void letClicksThrough() throws ReflectiveOperationException {
        // The debouncer's enabled flag is private, so it is reached by reflection.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, which is why the target passed to setBoolean is null.
        enabled.setBoolean(null, true);
    }

    /** Waits until the screen shows the text, then checks that it does. */
    static void assertShows(Activity activity, String text) {
        // Texts are collected from the decor view, so popups in other windows are not searched.
        View root = activity.getWindow().getDecorView();
        // The five-second deadline ends the wait even when the text never shows, so the assertion
        // below fails and lists the texts it found.
        long end = System.currentTimeMillis() + 5000;
        Net.await(() -> Screens.texts(root).contains(text) || System.currentTimeMillis() > end);
        assertTrue(text + " in " + Screens.texts(root), Screens.texts(root).contains(text));
    }

    /** Lets the answers under way arrive (300 ms). */
    static void settle() {
        // The wait ends only once 300 ms have passed, whatever arrives.
        long end = System.currentTimeMillis() + 300;
        Net.await(() -> System.currentTimeMillis() > end);
    }

    /** The row of the recycler that shows the text. */
    static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row not laid out in the recycler is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // A missing row fails the test here instead of returning null.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void myRecommendationsListTheUnclaimedAndTheClaimedStoresBesideTheClaimPane() {
        MyTJActivity screen = Robolectric.buildActivity(MyTJActivity.class).setup().get();
        // The first user's own recommendation shows on the list.
        assertShows(screen, "街角甜品屋");
        // another user's recommendation is not mine
        assertFalse(Screens.texts(screen.recycler_tj).contains("干净洗衣房"));

        // This tab switches the list to claimed stores: a claimed store shows and the unclaimed
        // one leaves.
        screen.findViewById(R.id.rela_yrl).performClick();
        assertShows(screen, "康乐健身房");
        assertFalse(Screens.texts(screen.recycler_tj).contains("街角甜品屋"));

        // the claim pane lists the unclaimed stores, anyone's
        settle();
        screen.findViewById(R.id.img_rl).performClick();
        assertShows(screen, "干净洗衣房");
        // The claim pane lists the first user's own unclaimed store as well as another user's.
        assertTrue(Screens.texts(screen.recycler_rl).contains("街角甜品屋"));
    }

    @Test
    public void myRecommendationsShowTheFormToRecommendAStore() {
        ActivityController<MyTJActivity> controller = Robolectric.buildActivity(MyTJActivity.class).setup();
        MyTJActivity screen = controller.get();
        View submit = screen.findViewById(R.id.tv_tjbtn);
        // The form must be both present and shown.
        assertTrue(submit != null && submit.isShown());
        screen.findViewById(R.id.img_dw).performClick();
        // The map answers with one place at latitude 39.9370, longitude 116.4030.
        pickPlace(screen, "东城区南锣鼓巷88号", 39.9370, 116.4030);
        // Pausing and resuming makes the screen read back the place the map screen chose.
        controller.pause().resume();
        // The street field takes the place title without its district: "东城区南锣鼓巷88号" becomes
        // "南锣鼓巷88号".
        assertEquals("南锣鼓巷88号", screen.et_xxlocation.getText().toString());
        submit.performClick();
        // With a place but no name, the name check refuses the form.
        assertEquals("店铺名称不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingARecommendationRemovesItFromTheServerAndTheList() {
        MyTJActivity screen = Robolectric.buildActivity(MyTJActivity.class).setup().get();
        assertShows(screen, "街角甜品屋");
        // The row's delete shows a confirm popup, and tv_jx confirms it.
        row(screen.recycler_tj, "街角甜品屋").findViewById(R.id.delete).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tv_jx).performClick();

        // Store 10 leaves the server first and the list afterwards, so the two are awaited in
        // turn.
        Net.await(() -> server.find("stores", "store_id", "10") == null);
        Net.await(() -> !Screens.texts(screen.recycler_tj).contains("街角甜品屋"));
        assertNull(server.find("stores", "store_id", "10"));
    }

    @Test
    public void aDeleteConfirmedWithoutANetworkKeepsTheRecommendation() {
        MyTJActivity screen = Robolectric.buildActivity(MyTJActivity.class).setup().get();
        assertShows(screen, "街角甜品屋");
        // Stopping the server makes the delete's requests fail.
        StubServer.stop();
        row(screen.recycler_tj, "街角甜品屋").findViewById(R.id.delete).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_jx).performClick();
        // the delete token's request fails and is answered
        Net.await(() -> !ShadowLog.getLogsForTag("JsonCallback").isEmpty());
        // The failed delete leaves the row in place.
        assertTrue(Screens.texts(screen.recycler_tj).contains("街角甜品屋"));
    }

    @Test
    public void aFailedPullOfMyRecommendationsEndsSoTheNextPullRefreshesAgain() {
        MyTJActivity screen = Robolectric.buildActivity(MyTJActivity.class).setup().get();
        assertShows(screen, "街角甜品屋");
        BGARefreshLayout layout = screen.findViewById(R.id.swipeRefreshLayout);
        // Counts the failures already logged, so the wait below looks only for a new one.
        int failures = ShadowLog.getLogsForTag("JsonCallback").size();
        StubServer.stop();
        layout.beginRefreshing();
        Net.await(() -> ShadowLog.getLogsForTag("JsonCallback").size() > failures);

        // Logging in again gives a reachable server. Its store 10 is renamed so the next pull can
        // be told apart.
        server = Net.loggedIn("13800000001");
        server.find("stores", "store_id", "10").addProperty("name", "街角甜品屋（新）");
        layout.beginRefreshing();
        // The new name showing means the second beginRefreshing ran a fresh pull after the failed
        // one had ended.
        assertShows(screen, "街角甜品屋（新）");
    }

    @Test
    public void editingARecommendationChangesItsNameAndKeepsItsPlace() {
        MyTJActivity list = Robolectric.buildActivity(MyTJActivity.class).setup().get();
        assertShows(list, "街角甜品屋");
        row(list.recycler_tj, "街角甜品屋").findViewById(R.id.img_edit).performClick();
        // The edit button starts EditTJActivity for a result.
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(EditTJActivity.class.getName(), edit.getComponent().getClassName());

        EditTJActivity screen = Robolectric.buildActivity(EditTJActivity.class, edit).setup().get();
        // The edit screen shows the store's current street once loaded.
        assertShows(screen, "三里屯路12号");
        // the screen takes its operate token as it opens
        Net.await(() -> server.section("operate_tokens").size() == 1);
        // Gives the token's answer time to be applied before saving.
        settle();
        screen.et_shopname.setText("街角甜品屋二店");
        screen.findViewById(R.id.tv_tjbtn).performClick();
        Net.await(screen::isFinishing);

        JsonObject store = server.find("stores", "store_id", "10");
        assertEquals("街角甜品屋二店", Store.str(store, "name"));
        // The store's coordinates are saved unchanged when no place is picked.
        assertEquals("116.4550", Store.str(store, "longitude"));
        assertEquals("39.9370", Store.str(store, "latitude"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void editingARecommendationCanMoveItToAPlacePickedOnTheMap() {
        // Builds the edit intent directly with the extras the list would pass.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditTJActivity.class).putExtra("SHOPID", "10")
                .putExtra("LON", "116.4550").putExtra("LAT", "39.9370");
        ActivityController<EditTJActivity> controller = Robolectric.buildActivity(EditTJActivity.class, edit).setup();
        EditTJActivity screen = controller.get();
        assertShows(screen, "三里屯路12号");
        Net.await(() -> server.section("operate_tokens").size() == 1);
        settle();

        screen.findViewById(R.id.img_dw).performClick();
        pickPlace(screen, "东城区南锣鼓巷88号", 39.9370, 116.4030);
        // Resuming makes the edit screen read back the picked place.
        controller.pause().resume();
        settle();
        screen.findViewById(R.id.tv_tjbtn).performClick();
        Net.await(screen::isFinishing);

        JsonObject store = server.find("stores", "store_id", "10");
        // Here the full title is saved as the street, district included.
        assertEquals("东城区南锣鼓巷88号", Store.str(store, "street"));
        // The area is the district from the map's address.
        assertEquals("东城区", Store.str(store, "area"));
        // The picked 116.4030 is saved as "116.403": the double is turned to text without the
        // trailing zero.
        assertEquals("116.403", Store.str(store, "longitude"));
    }

    /** A small real picture in a file, as the album hands one over. */
    static File photo() throws Exception {
        // A 64 by 64 bitmap filled red, written as PNG so image readers accept it. The PNG quality
        // argument has no effect.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = File.createTempFile("photo", ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Takes a photo from the album in the camera-or-album menu the screen shows, and crops it in
     * the crop screen the screen opens.
     */
    static void pickCroppedPhoto(Activity screen) throws Exception {
        // The second item of the bottom menu is the album, which the screen then opens for a
        // result.
        ShadowDialog.getLatestDialog().findViewById(R.id.mIos_bottomSecond).performClick();
        pickFromAlbumAndCrop(screen);
    }

    /** Picks a photo in the album the screen opened, and crops it in the crop screen the screen opens. */
    static void pickFromAlbumAndCrop(Activity screen) throws Exception {
        // The album start is taken, then answered with a file Uri to a fresh photo.
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // The crop start exists only after the album result has been handled, so the order here
        // matters.
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop).setup().get();
        // Confirming the crop sets the cropper's result.
        cropper.findViewById(R.id.tv_sure).performClick();
        // The cropper's own result code and intent are handed back to the screen that started it.
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** Picks a place on the map screen opened by the caller: AMap answers the point's address with one nearby place. */
    static void pickPlace(Activity caller, String title, double lat, double lng) {
        TJAddressActivity screen = mapScreen(caller);
        // The map answers with an address in 东城区 whose full address is the district followed by
        // the title.
        RegeocodeAddress address = new RegeocodeAddress();
        address.setProvince("北京市");
        address.setCity("北京市");
        address.setDistrict("东城区");
        address.setFormatAddress("北京市东城区" + title);
        // An empty StreetNumber is set so the screen finds one.
        address.setStreetNumber(new StreetNumber());
        // Exactly one nearby place at the given point, named by the title.
        address.setPois(new ArrayList<>(Collections.singletonList(new PoiItem("B0001", new LatLonPoint(lat, lng), title, ""))));
        screen.onRegeocodeSearched(new RegeocodeResult(null, address), 1000);
        // Confirming with a place found closes the map screen, as the assertion checks.
        screen.findViewById(R.id.rela_loc).performClick();
        assertTrue(screen.isFinishing());
    }

    /** The map screen the caller opened. */
    static TJAddressActivity mapScreen(Activity caller) {
        // The map is a plain start, not one for a result.
        Intent map = shadowOf(caller).getNextStartedActivity();
        assertEquals(TJAddressActivity.class.getName(), map.getComponent().getClassName());
        // the start has had the user agree to the map's privacy terms
        ServiceSettings.updatePrivacyShow(caller, true, true);
        ServiceSettings.updatePrivacyAgree(caller, true);
        // Built after the privacy calls, so the map's services can be created.
        return Robolectric.buildActivity(TJAddressActivity.class, map).setup().get();
    }

    @Test
    public void aPointWithoutNearbyPlacesCannotBePicked() {
        TJActivity recommend = Robolectric.buildActivity(TJActivity.class).setup().get();
        recommend.findViewById(R.id.tv_location).performClick();
        TJAddressActivity screen = mapScreen(recommend);
        RegeocodeAddress address = new RegeocodeAddress();
        // An address with no nearby places.
        address.setPois(new ArrayList<>());
        screen.onRegeocodeSearched(new RegeocodeResult(null, address), 1000);
        // The screen reports the failure on screen.
        assertShows(screen, "获取失败");
        screen.findViewById(R.id.rela_loc).performClick();
        // Confirming then does not close the map screen.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void recommendingAStoreFromTheFloatingButtonAddsItToMyRecommendations() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.floatButton).performClick();
        // The floating button starts TJActivity for a result.
        Intent start = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<TJActivity> controller = Robolectric.buildActivity(TJActivity.class, start).setup();
        TJActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.et_shopname)).setText("胡同烧饼铺");

        screen.findViewById(R.id.tv_location).performClick();
        pickPlace(screen, "东城区南锣鼓巷88号", 39.9370, 116.4030);
        controller.pause().resume();
        // The address field takes the title without its district.
        assertEquals("南锣鼓巷88号", ((EditText) screen.findViewById(R.id.et_address)).getText().toString());

        screen.findViewById(R.id.tv_type).performClick();
        Intent type = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The type screen's answer is given by hand. The category saved below is "甜品", the part of
        // "美食-甜品" after the dash.
        shadowOf(screen).receiveResult(type, Activity.RESULT_OK, new Intent().putExtra("TYPE", "美食-甜品").putExtra("ID", "14"));

        screen.findViewById(R.id.img_head).performClick();
        pickCroppedPhoto(screen);
        // Submit waits until the storefront photo is uploaded and its dialog has closed.
        Net.await(() -> server.section("oss_objects").size() == 1 && !ShadowDialog.getLatestDialog().isShowing());

        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        screen.findViewById(R.id.tv_submit).performClick();
        Net.await(screen::isFinishing);
        // A successful submit closes the form with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        JsonObject store = server.find("stores", "name", "胡同烧饼铺");
        assertEquals("南锣鼓巷88号", Store.str(store, "street"));
        assertEquals("甜品", Store.str(store, "category"));
        // The picked 39.9370 is stored as "39.937".
        assertEquals("39.937", Store.str(store, "latitude"));
        assertTrue(Store.str(store, "avatar_url").startsWith("https://images.example/oss/shop/header/"));

        // A new list screen loads the new store from the server.
        MyTJActivity mine = Robolectric.buildActivity(MyTJActivity.class).setup().get();
        assertShows(mine, "胡同烧饼铺");
    }

    @Test
    public void aStorefrontPhotoPickedWithoutANetworkEndsItsUploadWait() throws Exception {
        TJActivity screen = Robolectric.buildActivity(TJActivity.class).setup().get();
        // Stopping the server before the pick makes the upload's credential request fail.
        StubServer.stop();
        screen.findViewById(R.id.img_head).performClick();
        pickCroppedPhoto(screen);
        // the upload credentials can't be had: the "uploading" wait closes
        Net.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The failure closes the wait but not the form.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aRecommendationWithoutANameIsRefused() {
        // A chosen place is saved in preferences before the form opens, so the form has an address
        // and the missing name is what is refused.
        PoiItem place = new PoiItem("B0001", new LatLonPoint(39.937, 116.403), "南锣鼓巷88号", "");
        place.setProvinceName("北京市");
        SharePrefHelper.getInstance().setChoiceAddr(place);
        TJActivity screen = Robolectric.buildActivity(TJActivity.class).setup().get();
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("店铺名称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theRecommendTabShowsTheFormToRecommendAStore() {
        // nothing opens the tab: hosted as Android would host it
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TJFragment()).commitNow();
        View submit = host.findViewById(R.id.tv_tjbtn);
        assertTrue(submit != null && submit.isShown());
        submit.performClick();
        // With no place chosen, the empty address is what the form refuses.
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
    }
}
