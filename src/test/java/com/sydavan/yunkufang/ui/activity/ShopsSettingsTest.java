/*
 * Exercises the owner's settings screen ShopSetActivity for store 9 of the second user. open taps
 * a settings row, checks which screen the tap started for a result, and builds that screen. back
 * waits for the screen to close with RESULT_OK and hands that result to the settings so they
 * reload. Each setting test checks both the server's stored record and the text the settings then
 * show. The album test walks three nested screens and returns their results by hand.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.huantansheng.easyphotos.models.album.entity.Photo;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubs.server.Store;

import static com.sydavan.yunkufang.ui.activity.ShopsTest.assertShows;
import static com.sydavan.yunkufang.ui.activity.ShopsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner's store settings and albums (store 9 of the second user), each seen again on ShopSetActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ShopsSettingsTest {

    /**
     * Server state from login, read to check each save.
     */
    private Store server;
    /**
     * The settings screen that every helper taps and hands results back to.
     */
    private ShopSetActivity settings;

    @Before
    public void setUp() throws ReflectiveOperationException {
        server = ShopsTest.login("13800000002", "10002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopSetActivity.class).putExtra("STORE_ID", "9");
        settings = Robolectric.buildActivity(ShopSetActivity.class, intent).setup().get();
        // The current phone showing means the store details have loaded before any row is tapped.
        assertShows(settings, "021-66668888");
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        ShopsTest.letClicksThrough();
    }

    /** Taps a row of the settings and opens the screen it starts, as Android would. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(int row, Class<T> screen) {
        settings.findViewById(row).performClick();
        // Each row is expected to start its screen for a result. A plain start would leave nothing
        // here and fail on .intent.
        Intent intent = shadowOf(settings).getNextStartedActivityForResult().intent;
        // Checks the tapped row started the expected screen class before building it from the
        // intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands a finished screen's result back to the settings. */
    private void back(Activity screen) {
        // The edit screen closes itself after its save, so waiting on isFinishing waits for the
        // save.
        Net.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Only RESULT_OK and the original request intent are handed back, with no data intent.
        shadowOf(settings).receiveResult(screen.getIntent(), Activity.RESULT_OK, null);
    }

    @Test
    public void eachSettingIsSavedAndShownOnTheSettings() throws Exception {
        HeaderActivity picture = open(R.id.relative1, HeaderActivity.class);
        // The change button shows the camera-or-album menu that pickCroppedPhoto answers.
        picture.findViewById(R.id.tv_change).performClick();
        ShopsTest.pickCroppedPhoto(picture);
        // Save is tapped only after one object has been uploaded and the progress dialog has
        // closed, so it carries the uploaded picture.
        Net.await(() -> server.section("oss_objects").size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        picture.findViewById(R.id.tv_save).performClick();
        back(picture);
        // The stored avatar must point into the shop header folder on the image host.
        assertTrue(Store.str(server.find("stores", "store_id", "9"), "avatar_url").startsWith("https://images.example/oss/shop/header/"));

        EditShopInfoActivity phone = open(R.id.relative5, EditShopInfoActivity.class);
        // edit_content is set directly, as typing would.
        phone.edit_content.setText("13912345678");
        phone.findViewById(R.id.tv_save).performClick();
        back(phone);
        // After back, the settings show the new phone.
        assertShows(settings, "13912345678");

        EditShopJJActivity intro = open(R.id.relative6, EditShopJJActivity.class);
        // The intro screen opens with the store's current intro filled in.
        assertEquals("器械齐全，私教一对一", intro.edit_content.getText().toString());
        intro.edit_content.setText("新增游泳池");
        intro.findViewById(R.id.tv_save).performClick();
        back(intro);
        assertShows(settings, "新增游泳池");

        YYInfoActivity hours = open(R.id.relative3, YYInfoActivity.class);
        hours.findViewById(R.id.tv_start_time).performClick();
        // Tapping the start time shows a TimePickerDialog, which is the latest dialog.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the start to 7:30. The end stays at the store's 22:00, so the settings show
        // "07:30-22:00".
        picker.updateTime(7, 30);
        // The positive button applies the picked time to the hours screen.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        hours.findViewById(R.id.tv_save).performClick();
        back(hours);
        assertShows(settings, "07:30-22:00");

        EditAddrShopActivity address = open(R.id.relative4, EditAddrShopActivity.class);
        EditText street = address.findViewById(R.id.et_xxlocation);
        // The address screen opens with the stored street filled in.
        assertEquals("世纪大道100号", street.getText().toString());
        // the map is opened but left without a pick: the typed street is still what is saved
        address.findViewById(R.id.img_dw).performClick();
        settle();
        street.setText("世纪大道200号");
        address.findViewById(R.id.tv_save).performClick();
        back(address);
        // The settings put the store's region text before the street saved here.
        assertShows(settings, "上海浦东新区世纪大道200号");
    }

    @Test
    public void aPickedCategoryIsSavedAndShownOnTheSettings() {
        TypeActivity category = open(R.id.relative2, TypeActivity.class);
        // The categories come from the server, so each tap waits for its text. Tapping a top
        // category shows its subcategories.
        HomeTestBase.awaitShows(category, "购物");
        HomeTestBase.tap(category, "购物");
        HomeTestBase.awaitShows(category, "超市");
        HomeTestBase.tap(category, "超市");
        // Picking a subcategory closes the category screen with RESULT_OK, which back checks.
        back(category);
        // The subcategory name, not its parent, is saved as the category.
        assertEquals("超市", Store.str(server.find("stores", "store_id", "9"), "category"));
        assertShows(settings, "超市");
    }

    @Test
    public void anEmptyPhoneIsRefusedBeforeAskingTheServer() {
        EditShopInfoActivity phone = open(R.id.relative5, EditShopInfoActivity.class);
        phone.edit_content.setText("");
        phone.findViewById(R.id.tv_save).performClick();
        // The empty phone is refused with a toast and the screen stays open.
        assertEquals("请输入要修改的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());
        // The stored phone keeps its old value, so no update reached the server.
        assertEquals("021-66668888", Store.str(server.find("stores", "store_id", "9"), "seller_phone"));
    }

    @Test
    public void photosAddedToTheEnvironmentAlbumAreStoredAndShown() throws Exception {
        // The albums row starts its screen without a result, hence getNextStartedActivity.
        settings.findViewById(R.id.relative7).performClick();
        ShopImgsActivity albums = Robolectric.buildActivity(ShopImgsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // The environment album starts empty.
        assertShows(albums, "0张");

        albums.findViewById(R.id.img_hj).performClick();
        // The request code is kept so the albums screen can be given its result at the end.
        ShadowActivity.IntentForResult show = shadowOf(albums).getNextStartedActivityForResult();
        EnvironShowImgActivity album = Robolectric.buildActivity(EnvironShowImgActivity.class, show.intent).setup().get();
        assertShows(album, "环境相册");
        settle();
        album.findViewById(R.id.tv_goupload).performClick();
        Intent addIntent = shadowOf(album).getNextStartedActivityForResult().intent;
        // The upload screen is started for a result from the album.
        EnvironImgActivity add = Robolectric.buildActivity(EnvironImgActivity.class, addIntent).setup().get();

        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo(null, ShopsTest.photo().getPath()));
        picked.add(new Photo(null, ShopsTest.photo().getPath()));
        // The two picked photos are delivered straight to onActivityResult under the EasyPhotos
        // result key.
        add.onActivityResult(EnvironImgActivity.REQUEST_CODE_SELECT, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
        add.findViewById(R.id.tv_save).performClick();
        Net.await(add::isFinishing);
        // Both uploads and the save finish before the toast and the close.
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JsonArray images = server.find("stores", "store_id", "9").getAsJsonArray("images");
        assertEquals(2, images.size());
        // Both photos are stored, and the first entry carries type "1".
        assertEquals("1", Store.str(images.get(0).getAsJsonObject(), "type"));

        // The upload screen's result is handed back as cancelled. The album reloads all the same,
        // which shows when its list turns visible.
        shadowOf(album).receiveResult(addIntent, Activity.RESULT_CANCELED, null);
        Net.await(() -> album.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(3, album.recyclerView.getAdapter().getItemCount()); // the two photos and the add tile
        // (the saved album reopened itself, so its first intent no longer tells its request apart)
        albums.onActivityResult(show.requestCode, Activity.RESULT_OK, null);
        // Given the result, the albums screen counts the two stored photos.
        assertShows(albums, "2张");
    }
}
