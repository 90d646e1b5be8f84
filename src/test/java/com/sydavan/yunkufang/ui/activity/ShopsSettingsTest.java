package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.support.Net;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Store;

import static com.sydavan.yunkufang.ui.activity.ShopsTest.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The owner's store settings (store 9 of the second user), each seen again on ShopSetActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ShopsSettingsTest {

    private Store server;
    private ShopSetActivity settings;

    @Before
    public void setUp() throws ReflectiveOperationException {
        server = ShopsTest.login("13800000002", "10002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopSetActivity.class).putExtra("STORE_ID", "9");
        settings = Robolectric.buildActivity(ShopSetActivity.class, intent).setup().get();
        assertShows(settings, "021-66668888");
    }

    /** Taps a row of the settings and opens the screen it starts, as Android would. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(int row, Class<T> screen) {
        settings.findViewById(row).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands a finished screen's result back to the settings. */
    private void back(Activity screen) {
        Net.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(settings).receiveResult(screen.getIntent(), Activity.RESULT_OK, null);
    }

    @Test
    public void eachSettingIsSavedAndShownOnTheSettings() {
        EditShopInfoActivity phone = open(R.id.relative5, EditShopInfoActivity.class);
        phone.edit_content.setText("13912345678");
        phone.findViewById(R.id.tv_save).performClick();
        back(phone);
        assertShows(settings, "13912345678");

        EditShopJJActivity intro = open(R.id.relative6, EditShopJJActivity.class);
        assertEquals("器械齐全，私教一对一", intro.edit_content.getText().toString());
        intro.edit_content.setText("新增游泳池");
        intro.findViewById(R.id.tv_save).performClick();
        back(intro);
        assertShows(settings, "新增游泳池");

        YYInfoActivity hours = open(R.id.relative3, YYInfoActivity.class);
        hours.findViewById(R.id.tv_start_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        hours.findViewById(R.id.tv_save).performClick();
        back(hours);
        assertShows(settings, "07:30-22:00");

        EditAddrShopActivity address = open(R.id.relative4, EditAddrShopActivity.class);
        EditText street = address.findViewById(R.id.et_xxlocation);
        assertEquals("世纪大道100号", street.getText().toString());
        street.setText("世纪大道200号");
        address.findViewById(R.id.tv_save).performClick();
        back(address);
        assertShows(settings, "上海浦东新区世纪大道200号");
    }

    @Test
    public void anEmptyPhoneIsRefusedBeforeAskingTheServer() {
        EditShopInfoActivity phone = open(R.id.relative5, EditShopInfoActivity.class);
        phone.edit_content.setText("");
        phone.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入要修改的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());
        assertEquals("021-66668888", Store.str(server.find("stores", "store_id", "9"), "seller_phone"));
    }
}
