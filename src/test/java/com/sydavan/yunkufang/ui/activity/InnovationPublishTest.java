/*
 * Covers publishing a new innovation project, and editing, resubmitting and deleting a rejected
 * one, against the stub server as user 10001 with the camera permission granted. fillForm fills
 * every required field of CXPublishProjectActivity in order, including the region popup, one photo
 * in each of two grids, and a category picked in CXCommodityTypeActivity. Each test then changes
 * one part and checks the toast or the project stored on the server. The static helpers here
 * (click, tapRow, layOut, latestPopup, findList, addPhoto) are also imported by the other
 * innovation tests. Picked photos are temp files handed back as a picker result, and their uploads
 * are awaited through the grid's item count.
 */
package com.sydavan.yunkufang.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing an innovation project, and editing, resubmitting and deleting one of mine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class InnovationPublishTest {

    private Store server;

    @Before
    public void logIn() {
        server = Net.loggedIn("13800000001");
        // Grants the camera permission up front, so the photo menu runs with it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Sets the text of an EditText found by id; any other kind of view throws ClassCastException.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the row at position of a list, laying it out first as a shown screen would. */
    static void tapRow(RecyclerView list, int position) {
        // Without a layout pass, a RecyclerView under Robolectric has no view holders, so
        // findViewHolderForAdapterPosition would return null.
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void layOut(RecyclerView list) {
        // Measures at exactly 1080 px wide and at most 8000 px tall, so that all rows normally fit
        // and get holders, then lays the list out at its measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** Taps a view, then lets the main looper run (the view binders ignore a second tap within one frame). */
    static void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted to the main looper, such as popups and result
        // handling, before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PopupWindow latestPopup() {
        // The popup Robolectric last recorded for the application, or null before any has shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a grid's add tile, takes the album in the menu, hands back a picked photo and waits for its upload. */
    static void addPhoto(Activity screen, int grid) throws Exception {
        pickPhoto(screen, grid);
        RecyclerView list = screen.findViewById(grid);
        // One uploaded photo plus the trailing add tile make two items, so a count of 2 means the
        // upload finished.
        Net.await(() -> list.getAdapter().getItemCount() == 2);
    }

    static void pickPhoto(Activity screen, int grid) throws Exception {
        RecyclerView list = screen.findViewById(grid);
        // The last row is the add tile. The second bottom option of its dialog starts the album
        // for a result, and the test takes that intent.
        tapRow(list, list.getAdapter().getItemCount() - 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.mIos_bottomSecond).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A three-byte temp PNG is the picked photo. Its path goes back under select_result with
        // RESULT_OK.
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
    }

    private void fillForm(CXPublishProjectActivity publish) throws Exception {
        type(publish, R.id.et_ProjectName, "高山蜂蜜合作社");
        click(publish.findViewById(R.id.tv_ProjectAddress));
        // The region picker is a popup that may show after a load, so it is awaited. Each tap
        // below refills the same list with the next level.
        Net.await(() -> latestPopup() != null && latestPopup().isShowing());
        RecyclerView regions = latestPopup().getContentView().findViewById(R.id.rv_PopupCityList);
        tapRow(regions, 2); // 广东省
        tapRow(regions, 1); // 深圳市
        tapRow(regions, 1); // 南山区
        type(publish, R.id.et_ProjectUnitPrice, "120");
        type(publish, R.id.et_ProjectDistributionCount, "30");
        type(publish, R.id.et_ProjectGoods, "百花蜜两瓶");
        type(publish, R.id.et_ProjectIntroduce, "山区养蜂户联合出品。");
        addPhoto(publish, R.id.rv_ProjectIntroImg);
        type(publish, R.id.et_CommodityName, "百花蜜");

        click(publish.findViewById(R.id.tv_CommodityType));
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The type picker is built from the intent the form started. After a root tap and a sub
        // tap it finishes, and its result is fed back to the form.
        CXCommodityTypeActivity types = Robolectric.buildActivity(CXCommodityTypeActivity.class, pick).setup().get();
        ListView roots = types.findViewById(R.id.root_listview);
        // Waits for the two root categories to load from the server.
        Net.await(() -> roots.getAdapter().getCount() == 2);
        shadowOf(roots).performItemClick(0);
        ListView subs = types.findViewById(R.id.sub_listview);
        // populateItems creates the ListView's children so that getChildAt(0) is not null.
        shadowOf(subs).populateItems();
        subs.getChildAt(0).findViewById(R.id.root_item).performClick();
        // A sub-category tap finishes the picker at once, with no confirm step.
        assertTrue(types.isFinishing());
        shadowOf(publish).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());

        click(publish.findViewById(R.id.tv_CommodityQualifyNor));
        type(publish, R.id.et_CommodityProduct, "纯天然无添加。");
        addPhoto(publish, R.id.rv_CommodityProductImg);
        type(publish, R.id.et_CommodityPacking, "玻璃瓶装");
        type(publish, R.id.et_CommodityAfterSale, "破损包赔");
        type(publish, R.id.et_CommodityTime, "48小时内发货");
        type(publish, R.id.et_IssueName, "高山蜂业");
        type(publish, R.id.et_IssueMobile, "13800000001");
        type(publish, R.id.et_IssueIntro, "二十年养蜂经验。");
        // The agreement is checked last, and each test triggers publishing itself.
        click(publish.findViewById(R.id.iv_CheckAgree));
    }

    @Test
    public void aPublishedProjectIsFoundUnderReview() throws Exception {
        CXPublishProjectActivity publish = Robolectric.buildActivity(CXPublishProjectActivity.class).setup().get();
        fillForm(publish);
        // Picks a validity of six months; the server then stores is_validity 1 and month 6.
        click(publish.findViewById(R.id.tv_PZYXQSel));
        click(publish.findViewById(R.id.tv_sixmon));
        click(publish.findViewById(R.id.tv_PublishProject));
        // The publish is asynchronous. The screen finishes and starts the success screen with the
        // project's name.
        Net.await(publish::isFinishing);
        Intent success = shadowOf(publish).getNextStartedActivity();
        assertEquals(CXPublishSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("高山蜂蜜合作社", success.getStringExtra("projectName"));

        JsonObject project = server.find("projects", "name", "高山蜂蜜合作社");
        assertEquals("1", Store.str(project, "status"));
        assertEquals("广东省 深圳市 南山区", Store.str(project, "area"));
        assertEquals("120", Store.str(project, "price"));
        // The category id is the one the type picker handed back for its first sub-category.
        assertEquals("11", Store.str(project, "category_id"));
        assertEquals(1, Store.num(project, "is_validity"));
        assertEquals(6, Store.num(project, "month"));
        // The uploaded image URL, not the local temp path, is what reaches the server.
        assertTrue(project.getAsJsonArray("goods_pic").get(0).getAsString().startsWith("https://images.example/oss/pages/"));

        // The new project must then show up in the records screen.
        XMJLActivity records = Robolectric.buildActivity(XMJLActivity.class).setup().get();
        View root = records.getWindow().getDecorView();
        Net.await(() -> Screens.texts(root).contains("高山蜂蜜合作社"));
    }

    /** Taps the qualification label at index, once the labels have come. */
    static void tapLabel(Activity screen, int index) {
        ViewGroup labels = screen.findViewById(R.id.label_CommodityQualify);
        // Waits for the three labels that load from the server, then taps the one at index.
        Net.await(() -> labels.getChildCount() == 3);
        click(labels.getChildAt(index));
    }

    @Test
    public void aProjectWithAQualificationLandsWithTheSelectedLabel() throws Exception {
        CXPublishProjectActivity publish = Robolectric.buildActivity(CXPublishProjectActivity.class).setup().get();
        fillForm(publish);
        click(publish.findViewById(R.id.tv_CommodityQualifySel));
        addPhoto(publish, R.id.rv_CommodityQualifyImg);
        // a label tapped twice is not selected
        tapLabel(publish, 1);
        tapLabel(publish, 1);
        click(publish.findViewById(R.id.tv_PublishProject));
        // After two taps the label is off again, so the publish is refused with this toast.
        assertEquals("商品资质未选择", ShadowToast.getTextOfLatestToast());

        tapLabel(publish, 1); // 有机产品认证
        click(publish.findViewById(R.id.tv_PublishProject));
        Net.await(publish::isFinishing);
        JsonObject project = server.find("projects", "name", "高山蜂蜜合作社");
        assertEquals(1, Store.num(project, "is_aptitude"));
        // The label at index 1 is sent as aptitude_category_id 2, and the qualification photo goes
        // with it.
        assertEquals("2", Store.str(project, "aptitude_category_id"));
        assertEquals(1, project.getAsJsonArray("aptitude_pic").size());
    }

    @Test
    public void publishingIsRefusedWhileARequiredFieldIsEmpty() throws Exception {
        CXPublishProjectActivity publish = Robolectric.buildActivity(CXPublishProjectActivity.class).setup().get();
        fillForm(publish);
        type(publish, R.id.et_CommodityTime, "");
        click(publish.findViewById(R.id.tv_PublishProject));
        // An empty shipping time is refused with its toast, the form stays open, and no project
        // reaches the server.
        assertEquals("发货时间未填写", ShadowToast.getTextOfLatestToast());
        assertTrue(!publish.isFinishing());
        assertNull(server.find("projects", "name", "高山蜂蜜合作社"));

        // a cleared price does not publish the one typed before
        type(publish, R.id.et_CommodityTime, "48小时内发货");
        // The earlier price was 120; clearing it must not send that old value.
        type(publish, R.id.et_ProjectUnitPrice, "");
        click(publish.findViewById(R.id.tv_PublishProject));
        assertEquals("单价未填写", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutARealNameThePublishFormCanOnlyBeLeft() {
        // An empty realname makes the form open with a notice popup whose cancel is hidden, so
        // continue is the only way out, and it finishes the form.
        server.user("10001").addProperty("realname", "");
        CXPublishProjectActivity publish = Robolectric.buildActivity(CXPublishProjectActivity.class).setup().get();
        Net.await(() -> latestPopup() != null && latestPopup().isShowing());
        View notice = latestPopup().getContentView();
        assertEquals(View.GONE, notice.findViewById(R.id.tv_cancle).getVisibility());
        click(notice.findViewById(R.id.tv_jx));
        assertTrue(publish.isFinishing());
    }

    @Test
    public void aRefusedPublishKeepsThePhotosWithTheirAddTiles() throws Exception {
        CXPublishProjectActivity publish = Robolectric.buildActivity(CXPublishProjectActivity.class).setup().get();
        fillForm(publish);
        // Logging the token out makes the publish call fail with the session-expired toast. The
        // grids must keep a photo plus the add tile (2), or just the add tile (1).
        server.logout(SharePrefHelper.getInstance().getUserToken());
        click(publish.findViewById(R.id.tv_PublishProject));
        Net.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, ((RecyclerView) publish.findViewById(R.id.rv_ProjectIntroImg)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) publish.findViewById(R.id.rv_CommodityPackingImg)).getAdapter().getItemCount());

        // without upload credentials the wait for a picked photo's upload ends
        pickPhoto(publish, R.id.rv_CommodityPackingImg);
        // The upload wait dialog must close even though no upload credentials come back.
        Dialog wait = ShadowDialog.getLatestDialog();
        Net.await(() -> !wait.isShowing());

        // After logging in again, the same form publishes with one intro photo and no packing
        // photo; the photo whose upload failed is left out.
        SharePrefHelper.getInstance().setUserToken(server.loginAs("13800000001"));
        click(publish.findViewById(R.id.tv_PublishProject));
        Net.await(publish::isFinishing);
        JsonObject project = server.find("projects", "name", "高山蜂蜜合作社");
        assertEquals(1, project.getAsJsonArray("project_pic").size());
        assertEquals(0, project.getAsJsonArray("packing_pic").size());
    }

    @Test
    public void aRefusedResubmissionKeepsTheAddTiles() {
        // Opens the edit screen for rejected project 5 directly with its projectId extra.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CXAuditFailDetailActivity.class).putExtra("projectId", "5");
        CXAuditFailDetailActivity detail = Robolectric.buildActivity(CXAuditFailDetailActivity.class, edit).setup().get();
        RecyclerView goods = detail.findViewById(R.id.rv_CommodityProductImg);
        // The rejected project's one product photo plus the add tile make two.
        Net.await(() -> goods.getAdapter().getItemCount() == 2);
        click(detail.findViewById(R.id.iv_CheckAgree));
        server.logout(SharePrefHelper.getInstance().getUserToken());
        click(detail.findViewById(R.id.tv_PublishProject));
        Net.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_IssueIntroImg)).getAdapter().getItemCount());
    }

    @Test
    public void aRejectedProjectIsEditedAndResubmittedForReview() {
        // Gives project 5 a six-month validity before opening it, so the edit screen starts with
        // that option selected. The test then picks tv_trwmon, and the server stores month 12.
        server.find("projects", "id", "5").addProperty("is_validity", 1);
        server.find("projects", "id", "5").addProperty("month", 6);
        XMJLActivity records = Robolectric.buildActivity(XMJLActivity.class).setup().get();
        RecyclerView rejected = (RecyclerView) findList(records, "有机茶园认养");
        rejected.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_edit).performClick();
        // The edit button starts the edit screen for a result, carrying the project id.
        Intent edit = shadowOf(records).getNextStartedActivityForResult().intent;
        assertEquals("5", edit.getStringExtra("projectId"));

        CXAuditFailDetailActivity detail = Robolectric.buildActivity(CXAuditFailDetailActivity.class, edit).setup().get();
        EditText name = detail.findViewById(R.id.et_ProjectName);
        Net.await(() -> "有机茶园认养".contentEquals(name.getText()));
        name.setText("有机茶园认养计划");
        assertTrue(detail.findViewById(R.id.tv_PZYXQSel).isSelected());
        click(detail.findViewById(R.id.tv_trwmon));
        click(detail.findViewById(R.id.iv_CheckAgree));
        click(detail.findViewById(R.id.tv_PublishProject));
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Polls until the success screen is started for a result; the array keeps the intent the
        // lambda took.
        Net.await(() -> (started[0] = shadowOf(detail).getNextStartedActivityForResult()) != null);
        Intent success = started[0].intent;
        assertEquals(CXPublishSuccessActivity.class.getName(), success.getComponent().getClassName());

        JsonObject project = server.find("projects", "id", "5");
        assertEquals("有机茶园认养计划", Store.str(project, "name"));
        assertEquals("1", Store.str(project, "status"));
        assertEquals("广东省 深圳市 南山区", Store.str(project, "area"));
        // The existing photo URL is resubmitted as it was, with no new upload.
        assertEquals("https://images.example/img/project/5b.png", project.getAsJsonArray("goods_pic").get(0).getAsString());
        assertEquals(1, Store.num(project, "is_validity"));
        assertEquals(12, Store.num(project, "month"));
        // Handing RESULT_OK back from the success screen must finish the edit screen.
        shadowOf(detail).receiveResult(success, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aRejectedProjectIsResubmittedWithAQualificationLabel() throws Exception {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CXAuditFailDetailActivity.class).putExtra("projectId", "5");
        CXAuditFailDetailActivity detail = Robolectric.buildActivity(CXAuditFailDetailActivity.class, edit).setup().get();
        EditText name = detail.findViewById(R.id.et_ProjectName);
        Net.await(() -> name.getText().length() > 0);
        click(detail.findViewById(R.id.iv_CheckAgree));
        click(detail.findViewById(R.id.tv_CommodityQualifySel));
        addPhoto(detail, R.id.rv_CommodityQualifyImg);
        click(detail.findViewById(R.id.tv_PublishProject));
        // A qualification photo without a label is refused with the same toast as on the publish
        // form.
        assertEquals("商品资质未选择", ShadowToast.getTextOfLatestToast());

        tapLabel(detail, 0); // 食品经营许可证
        click(detail.findViewById(R.id.tv_PublishProject));
        Net.await(() -> shadowOf(detail).getNextStartedActivityForResult() != null);
        JsonObject project = server.find("projects", "id", "5");
        assertEquals(1, Store.num(project, "is_aptitude"));
        // The label at index 0 is sent as aptitude_category_id 1.
        assertEquals("1", Store.str(project, "aptitude_category_id"));
    }

    @Test
    public void aClearedPriceTakesTheStepperAndIsNotResubmitted() {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CXAuditFailDetailActivity.class).putExtra("projectId", "5");
        CXAuditFailDetailActivity detail = Robolectric.buildActivity(CXAuditFailDetailActivity.class, edit).setup().get();
        EditText price = detail.findViewById(R.id.et_ProjectUnitPrice);
        Net.await(() -> price.getText().length() > 0);
        // Clears the loaded price, then taps minus. Publishing must still be refused as a missing
        // price, so the stepper did not put a value back.
        price.setText("");
        click(detail.findViewById(R.id.iv_ProjectUnitPriceReduce));
        click(detail.findViewById(R.id.tv_PublishProject));
        assertEquals("单价未填写", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRejectedProjectIsDeletedAfterTheConfirm() {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CXAuditFailDetailActivity.class).putExtra("projectId", "5");
        CXAuditFailDetailActivity detail = Robolectric.buildActivity(CXAuditFailDetailActivity.class, edit).setup().get();
        EditText name = detail.findViewById(R.id.et_ProjectName);
        Net.await(() -> name.getText().length() > 0);
        click(detail.findViewById(R.id.tv_DeleteProject));
        // A plain performClick with no looper idle; the await that follows lets the delete request
        // and the finish run.
        latestPopup().getContentView().findViewById(R.id.tv_Submit).performClick();
        Net.await(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("projects", "id", "5"));
    }

    /** Waits until a list on the screen shows the text, and returns that list. */
    static View findList(Activity screen, String text) {
        // Two waits: first the text anywhere on screen, then a RecyclerView whose own texts hold
        // it. The one-slot array hands the match out of the lambda.
        View root = screen.getWindow().getDecorView();
        Net.await(() -> Screens.texts(root).contains(text));
        View[] found = new View[1];
        Net.await(() -> (found[0] = listHolding(root, text)) != null);
        return found[0];
    }

    private static View listHolding(View view, String text) {
        // Depth-first search where the first match wins: an outer RecyclerView holding the text is
        // returned before any list nested inside it.
        if (view instanceof RecyclerView && Screens.texts(view).contains(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = listHolding(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no RecyclerView under this view holds the text, which keeps the caller's wait
        // polling.
        return null;
    }
}
