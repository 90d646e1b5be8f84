package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.support.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's recommended stores: listing them, editing and deleting one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ShopsTest {

    private Store server;

    @Before
    public void setUp() {
        server = Net.freshServer();
        SharePrefHelper prefs = SharePrefHelper.getInstance();
        prefs.setUserToken(server.loginAs("13800000001"));
        prefs.setUserId("10001");
    }

    /** Waits until the screen shows the text, then checks that it does. */
    static void assertShows(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 5000;
        Net.await(() -> Screens.texts(root).contains(text) || System.currentTimeMillis() > end);
        assertTrue(text + " in " + Screens.texts(root), Screens.texts(root).contains(text));
    }

    /** The row of the recycler that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void myRecommendationsListTheUnclaimedAndTheClaimedStores() {
        MyTJActivity screen = Robolectric.buildActivity(MyTJActivity.class).setup().get();
        assertShows(screen, "街角甜品屋");
        // another user's recommendation is not mine
        assertFalse(Screens.texts(screen.recycler_tj).contains("干净洗衣房"));

        screen.findViewById(R.id.rela_yrl).performClick();
        assertShows(screen, "康乐健身房");
        assertFalse(Screens.texts(screen.recycler_tj).contains("街角甜品屋"));
    }

    @Test
    public void deletingARecommendationRemovesItFromTheServerAndTheList() {
        MyTJActivity screen = Robolectric.buildActivity(MyTJActivity.class).setup().get();
        assertShows(screen, "街角甜品屋");
        row(screen.recycler_tj, "街角甜品屋").findViewById(R.id.delete).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tv_jx).performClick();

        Net.await(() -> server.find("stores", "store_id", "10") == null);
        Net.await(() -> !Screens.texts(screen.recycler_tj).contains("街角甜品屋"));
        assertNull(server.find("stores", "store_id", "10"));
    }

    @Test
    public void editingARecommendationChangesItsNameAndKeepsItsPlace() {
        MyTJActivity list = Robolectric.buildActivity(MyTJActivity.class).setup().get();
        assertShows(list, "街角甜品屋");
        row(list.recycler_tj, "街角甜品屋").findViewById(R.id.img_edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(EditTJActivity.class.getName(), edit.getComponent().getClassName());

        EditTJActivity screen = Robolectric.buildActivity(EditTJActivity.class, edit).setup().get();
        assertShows(screen, "三里屯路12号");
        screen.et_shopname.setText("街角甜品屋二店");
        screen.findViewById(R.id.tv_tjbtn).performClick();
        Net.await(screen::isFinishing);

        JsonObject store = server.find("stores", "store_id", "10");
        assertEquals("街角甜品屋二店", Store.str(store, "name"));
        assertEquals("116.4550", Store.str(store, "longitude"));
        assertEquals("39.9370", Store.str(store, "latitude"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
