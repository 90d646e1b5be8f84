/*
 * Checks X5WebViewActivity through its static starters and its AndroidInterface bridge under
 * Robolectric, asserting that each bridge call starts the expected screen with the expected
 * extras. Each test starts the screen from a plain caller activity, then open() takes the recorded
 * intent and builds the activity from it, so the starter's extras reach the screen the way they
 * would on a device. Started activities are read in order from the application's shadow queue
 * through next(), so every call that starts one must be followed by exactly one read, or later
 * assertions read the wrong intent. The second test also reaches the system WebView inside the X5
 * view to drive its client directly.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.support.Net;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web screen: the page its caller names, and the native side of its JavaScript bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    private Application app;
    private Store server;
    /** The screen that opens the web screen (starters are called from an activity). */
    private Activity caller;

    /**
     * Runs before each test: takes the server store that Net.loggedIn returns for this phone
     * number, and sets up a real caller activity so the starters get an Activity context.
     */
    @Before
    public void logIn() {
        server = Net.loggedIn("13800000001");
        app = RuntimeEnvironment.getApplication();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the screen from the intent that a starter sent, as Android would. */
    private X5WebViewActivity open() {
        // getNextStartedActivity removes the intent from the shadow queue, so each open() needs
        // its own earlier start.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs create, start and resume with the started intent, so the screen reads the
        // starter's extras as it would after a real launch.
        return Robolectric.buildActivity(X5WebViewActivity.class, started).setup().get();
    }

    private static ShopEntity.ShopItemEntity storeThree() {
        // ShopItemEntity is an inner class, so it needs an enclosing ShopEntity instance; id and
        // _id are both set, and the name and distance are the values later checked in the
        // GMTHQActivity extras.
        ShopEntity.ShopItemEntity store = new ShopEntity().new ShopItemEntity();
        store.id = "3";
        store._id = "3";
        store.name = "兰州拉面";
        store.distance = "1.2km";
        return store;
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aStorePageBridgeOpensTheStoreScreens() {
        String url = "https://m.shop.example/new_dp_detail?store_id=3";
        X5WebViewActivity.startMain(caller, url, "t", "3", storeThree(), false);
        X5WebViewActivity web = open();
        // AndroidInterface is an inner class of the activity, so it is created on this instance;
        // its methods are called directly, as the page's JavaScript would call them.
        X5WebViewActivity.AndroidInterface bridge = web.new AndroidInterface(web);

        // buythq puts the amount in THQ, and takes NAME, DISTANCE and ID from the store passed to
        // startMain.
        bridge.buythq("120");
        Intent buy = next();
        assertEquals(GMTHQActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("120", buy.getStringExtra("THQ"));
        assertEquals("兰州拉面", buy.getStringExtra("NAME"));
        assertEquals("1.2km", buy.getStringExtra("DISTANCE"));
        assertEquals("3", buy.getStringExtra("ID"));

        bridge.rl();
        assertEquals(RLSubActivity.class.getName(), next().getComponent().getClassName());
        bridge.evaluate();
        assertEquals(PJActivity.class.getName(), next().getComponent().getClassName());
        // The number is turned into a tel: URI on an ACTION_DIAL intent, which opens the dialer
        // rather than placing the call.
        bridge.call("01012345678");
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01012345678", dial.getDataString());

        bridge.share();
        // The share sheet may appear only after a delay, so the test polls until a popup window
        // exists and is showing.
        Net.await(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow sheet = shadowOf(app).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.img_wx).performClick();
        // Clicking the img_wx target yields an ACTION_CHOOSER intent that wraps the send intent in
        // EXTRA_INTENT; its text must name store 3.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("store_id=3"));

        bridge.back();
        // back() finishes the web screen.
        assertTrue(web.isFinishing());
    }

    /** The system web view inside the X5 one (the X5 core is the device's; without it X5 hands on to it). */
    private static WebView systemView(View view) {
        // Depth-first search: returns the view itself if it is a WebView, otherwise the first
        // WebView among its descendants, or null when there is none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = systemView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void myStorePageOpensItsOperationsAndFollowsLinks() {
        // another store's page was opened before
        X5WebViewActivity.startMain(caller, "https://m.shop.example/new_dp_detail?store_id=3", "t", "3", storeThree(), false);
        // The earlier start for store 3 is read and dropped, so open() gets the my-shop start; the
        // end of the test checks that store 3 does not leak into it.
        next();
        String url = "https://m.shop.example/new_my_dp?store_id=7";
        X5WebViewActivity.startMyShop(caller, url, false, "7");
        X5WebViewActivity web = open();
        // The shadow of the inner system WebView records loads and evaluated scripts, so the
        // starter's URL must be its last loaded one.
        WebView page = systemView(web.findViewById(R.id.wv));
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        // the page gets the user's token once it has loaded; a link loads the linked page
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals("localStorage.setItem('token','" + SharePrefHelper.getInstance().getUserToken() + "');",
                shadowOf(page).getLastEvaluatedJavascript());
        String link = "https://m.shop.example/store_auth?store_id=7";
        // A hand-built main-frame GET request with a gesture is passed to the client, which is
        // expected to load the link in the same view, as the last loaded URL shows.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(link); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        });
        assertEquals(link, shadowOf(page).getLastLoadedUrl());

        X5WebViewActivity.AndroidInterface bridge = web.new AndroidInterface(web);
        // Each row pairs a TYPE code with the amount its bridge method takes, and null for
        // recharge, which takes none. Every method must start THQActivity with that TYPE, STOREID
        // 7 from startMyShop, and the amount as THQ.
        String[][] operations = {{"1", "50"}, {"2", null}, {"3", "20"}, {"4", "8.5"}, {"5", "2"}};
        for (String[] op : operations) {
            switch (op[0]) {
                case "1": bridge.sell(op[1]); break;
                case "2": bridge.recharge(); break;
                case "3": bridge.extract_thq(op[1]); break;
                case "4": bridge.extract_rmb(op[1]); break;
                default: bridge.extract_stock(op[1]); break;
            }
            Intent operation = next();
            assertEquals(THQActivity.class.getName(), operation.getComponent().getClassName());
            assertEquals(op[0], operation.getStringExtra("TYPE"));
            assertEquals("7", operation.getStringExtra("STOREID"));
            assertEquals(op[1], operation.getStringExtra("THQ"));
        }
        bridge.code("YKF-STORE-7");
        Intent code = next();
        assertEquals(ShopCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("YKF-STORE-7", code.getStringExtra("CODE"));
        assertEquals("7", code.getStringExtra("STOREID"));

        // the store page opened before leaves nothing behind: buying and sharing are for store 7
        bridge.buythq("10");
        assertEquals("7", next().getStringExtra("ID"));
        bridge.share();
        Net.await(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        // The img_friend target also goes through a chooser; its wrapped text must name store 7.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.img_friend).performClick();
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("store_id=7"));
    }
}
