/*
 * Tests the review form PJActivity, reached as a user reaches it. setUp opens the store's web page
 * through X5WebViewActivity.startMain, calls the page's bridge to start the form, and waits until
 * the form has fetched upload credentials and an operate token from the server. The first test
 * delivers an album result, taps a star, types text and saves. It then reads the review record and
 * the store's count from the Store that login returned. The second test checks that saving without
 * stars is refused on the form itself.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.support.Net;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubs.server.Store;

import static com.sydavan.yunkufang.ui.activity.ShopsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reviewing a store from its web page. */
@RunWith(RobolectricTestRunner.class)
public class ShopsReviewTest {

    /**
     * Server state from login, read after saving to see what the form sent.
     */
    private Store server;
    /**
     * The review form built from the intent the bridge started.
     */
    private PJActivity screen;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Logs in the first user and re-enables debounced clicks.
        server = ShopsTest.login("13800000001", "10001");
        // the store's page, as the store lists open it, asks for the review form through its bridge
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // startMain only records a start on list. The shadow hands that intent back next so the
        // page can be built by hand.
        X5WebViewActivity.startMain(list, "https://m.shopapp.example/new_dp_detail?store_id=1",
                SharePrefHelper.getInstance().getUserToken(), "1", null, false);
        Intent web = shadowOf(list).getNextStartedActivity();
        X5WebViewActivity page = Robolectric.buildActivity(X5WebViewActivity.class, web).setup().get();
        // Calling evaluate on the page's bridge object starts the review form, as the page's
        // script would.
        page.new AndroidInterface(page).evaluate();
        Intent review = shadowOf(page).getNextStartedActivity();
        screen = Robolectric.buildActivity(PJActivity.class, review).setup().get();
        // the form takes upload credentials and an operate token as it opens
        Net.await(() -> server.section("sts").size() == 1 && server.section("operate_tokens").size() == 1);
        // Gives the answers time to be applied to the form before the test taps.
        settle();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        ShopsTest.letClicksThrough();
    }

    @Test
    public void aReviewWithStarsTextAndAPhotoIsAddedToTheStore() throws Exception {
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo(null, ShopsTest.photo().getPath()));
        // The album's pick is delivered straight to onActivityResult under the form's request
        // code, with the photos under the EasyPhotos result key.
        screen.onActivityResult(PJActivity.REQUEST_CODE_SELECT, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
        // After tapping img4, the saved score is expected to be "4".
        screen.findViewById(R.id.img4).performClick();
        screen.et_content.setText("羊肉新鲜，服务周到");
        settle();
        screen.findViewById(R.id.tv_save).performClick();
        // The form finishing marks the end of the photo upload and the save.
        Net.await(screen::isFinishing);

        JsonObject review = server.list("store_reviews").get(0).getAsJsonObject();
        assertEquals("1", Store.str(review, "store_id"));
        assertEquals("4", Store.str(review, "score"));
        assertEquals("羊肉新鲜，服务周到", Store.str(review, "content"));
        // The photo was uploaded first, and its URL under the review image folder is what the
        // review stores in pics.
        assertTrue(Store.str(review, "pics").startsWith("https://images.example/oss/pj/img/"));
        // The store's review_num is expected to read 129 once this review is added.
        assertEquals("129", Store.str(server.find("stores", "store_id", "1"), "review_num"));
    }

    @Test
    public void aReviewWithoutStarsIsRefused() {
        screen.et_content.setText("羊肉新鲜");
        screen.findViewById(R.id.tv_save).performClick();
        // The refusal happens on the form: the toast shows and the form stays open.
        assertEquals("请选择评论星级", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
