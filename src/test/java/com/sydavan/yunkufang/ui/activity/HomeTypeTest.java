/*
 * Drives the shop category picker under Robolectric against the stub server. pick taps a top
 * category and then one of its subcategories, waiting for each label to appear before tapping it.
 * Opened with no extras, the picker is expected to finish with RESULT_OK and hand back the joined
 * names and an id. Opened with FLAG 0 and a SHOPID, it is expected to save the choice on that
 * store, and the test reads the saved values back from the stub store.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.sydavan.yunkufang.support.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The shop category picker: it hands the picked category back, or saves it as the store's category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HomeTypeTest extends HomeTestBase {

    private static void pick(TypeActivity picker, String top, String sub) {
        // Each label is awaited before it is tapped because tap fails at once when nothing shows
        // the text, and the subcategories only come after the top tap.
        awaitShows(picker, top);
        tap(picker, top);
        awaitShows(picker, sub);
        tap(picker, sub);
    }

    @Test
    public void aPickedCategoryIsHandedBack() {
        logIn();
        TypeActivity picker = Robolectric.buildActivity(TypeActivity.class).setup().get();
        pick(picker, "购物", "数码");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("购物-数码", result.getStringExtra("TYPE"));
        assertEquals("23", result.getStringExtra("ID"));
    }

    @Test
    public void theOwnerSavesTheStoresCategory() {
        // Logs in as user 10002 instead of through logIn(), so the store save runs under that
        // user's token.
        prefs.setUserToken(server.loginAs("13800000002"));
        prefs.setUserId("10002");
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), TypeActivity.class).putExtra("FLAG", 0).putExtra("SHOPID", "9");
        TypeActivity picker = Robolectric.buildActivity(TypeActivity.class, edit).setup().get();
        pick(picker, "购物", "超市");
        // The save is a network call, so the test waits for the picker to finish before it checks
        // the result code and reads the store record.
        Net.await(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Both levels are saved separately: the sub name goes into category and the top name into
        // parent_category.
        assertEquals("超市", server.find("stores", "store_id", "9").get("category").getAsString());
        assertEquals("购物", server.find("stores", "store_id", "9").get("parent_category").getAsString());
    }
}
