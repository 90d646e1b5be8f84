/*
 * Robolectric tests of the address screens against a logged-in Store from Net.loggedIn. The
 * address list is tested in manage and pick modes, along with create, edit and delete, the region
 * popup, pull-to-refresh, scrolling to the end and the voucher pickup choice. Each test taps
 * views, waits with Net.await and then reads the Store's "addresses" records by address_id.
 * Screens started for a result are opened through next(), which saves the intent in started so
 * that receiveResult can later hand RESULT_OK back to the list. Clicks on ViewBinder views go
 * through tap(), and tearDown idles the looper, so the click debouncing never blocks a later
 * click.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.modle.entity.AddrEntity;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.support.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address list, its pickers, and adding, editing and deleting an address, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class AddressTest {

    /**
     * The Store for this test; its "addresses" list is both read and edited directly by the tests.
     */
    private Store server;
    /** The intent of the last screen opened for a result through next(). */
    private Intent started;

    @Before
    public void setUp() {
        server = Net.loggedIn("13800000001");
    }

    /** Lets ButterKnife's click debouncing (a static flag, set again by a posted task) take clicks in the next test. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The address list as MyFragment opens it (manage mode), once its rows are shown. */
    private MyAddrGLActivity openManageList() {
        // FLAG 2 selects the manage mode.
        Intent intent = new Intent().putExtra("FLAG", 2);
        MyAddrGLActivity list = Robolectric.buildActivity(MyAddrGLActivity.class, intent).setup().get();
        // Waits until the first request has put rows into the adapter.
        Net.await(() -> list.rvCoolAsk.getAdapter().getItemCount() > 0);
        return list;
    }

    /** A tap on a view the screen's ViewBinder listens to: the debouncing of the tap before has run out. */
    private static void tap(View view) {
        // Idling before the click, rather than after, lets the posted task that clears the
        // debounce flag from the previous tap run first.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Row i of a list, laid out. */
    private static View row(RecyclerView list, int i) {
        // A 1080×2400 layout creates view holders for the visible rows. A row that is not laid out
        // has no holder, and the call would throw.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2400, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        // The latest popup shown anywhere in the application, or null if none has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks province, city and district (positions in each list) in the region popup that rela_addr opens. */
    private static void pickRegion(Activity screen, int... positions) {
        // Each poll taps rela_addr again, so a tap that opened nothing is repeated until the popup
        // is showing.
        Net.await(() -> {
            tap(screen.findViewById(R.id.rela_addr));
            return popup() != null && popup().isShowing();
        });
        RecyclerView regions = popup().getContentView().findViewById(R.id.rv_PopupCityList);
        // Each click moves the same list to the next level. For example, positions 1, 0, 0 yield
        // 上海市静安区 in the add test.
        for (int p : positions) {
            row(regions, p).performClick();
        }
    }

    /** The screen the activity started for a result, opened with the intent it was given. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Removes the next started-for-result intent and keeps it in started, so a later
        // receiveResult can match it.
        started = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private JsonObject address(String id) {
        // Returns null when no record has that id, which is what the delete test relies on.
        return server.find("addresses", "address_id", id);
    }

    @Test
    public void theMyTabOpensTheListWithTheDefaultFirstAndItsNoticeInAPopup() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.but5).performClick();
        // rela_addrgl starts the list without a FLAG chosen here; the MyFragment's own intent is
        // reused as is.
        tap(main.findViewById(R.id.rela_addrgl));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MyAddrGLActivity.class.getName(), opened.getComponent().getClassName());
        MyAddrGLActivity list = Robolectric.buildActivity(MyAddrGLActivity.class, opened).setup().get();
        Net.await(() -> list.rvCoolAsk.getAdapter().getItemCount() > 0);

        assertEquals("地址管理", list.tvTitle.getText().toString());
        View first = row(list.rvCoolAsk, 0);
        assertEquals("北京市朝阳区建国路88号1单元101", text(first, R.id.tv_addr));
        // The default address is listed first and is the only row whose img_moren is visible.
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_moren).getVisibility());
        assertEquals(View.GONE, row(list.rvCoolAsk, 1).findViewById(R.id.img_moren).getVisibility());

        // rela_gd shows the notice in a popup rather than in a new screen.
        tap(list.rela_gd);
        assertTrue(Screens.texts(popup().getContentView()).contains("请填写真实的收货信息，以免影响配送。"));
    }

    @Test
    public void addAnAddressAndSeeItListedAsTheDefault() {
        MyAddrGLActivity list = openManageList();
        tap(list.findViewById(R.id.tv_newadd));
        CreateAddrGLActivity create = next(list, CreateAddrGLActivity.class);

        create.et_name.setText("王五");
        create.et_phone.setText("13900000009");
        create.et_xxaddr.setText("南京西路1号");
        pickRegion(create, 1, 0, 0);
        assertEquals("上海市静安区", create.tv_addr.getText().toString());
        // Switching this on makes the new address the default: it gets is_set "1", and the old
        // default (id 1) drops to "0".
        create.switchNoTip.setChecked(true);
        tap(create.tv_newadd);
        Net.await(create::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        JsonObject added = address("4");
        // The area id comes from the district picked in the popup.
        assertEquals("310106", Store.str(added, "area_id"));
        assertEquals("1", Store.str(added, "is_set"));
        assertEquals("0", Store.str(address("1"), "is_set"));

        shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);
        // After the result, the list reloads and the new default moves to row 0.
        Net.await(() -> "王五".equals(text(row(list.rvCoolAsk, 0), R.id.tv_name)));
        assertEquals(View.VISIBLE, row(list.rvCoolAsk, 0).findViewById(R.id.img_moren).getVisibility());
        assertEquals(3, list.rvCoolAsk.getAdapter().getItemCount());
    }

    @Test
    public void editAnAddressFromTheList() {
        MyAddrGLActivity list = openManageList();
        // Row buttons are clicked directly, since they are set up by the list adapter and not by
        // the screen's ViewBinder.
        row(list.rvCoolAsk, 1).findViewById(R.id.rela_edit).performClick();
        EditAddrActivity edit = next(list, EditAddrActivity.class);
        // Waits until the saved region has been loaded into the form.
        Net.await(() -> "上海市浦东新区".equals(edit.tv_addr.getText().toString()));
        assertEquals("世纪大道100号", edit.et_xxaddr.getText().toString());

        edit.et_name.setText("王五");
        tap(edit.tv_newadd);
        Net.await(edit::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("王五", Store.str(address("2"), "consignee"));
        // The region was not touched, so the saved area id stays the same.
        assertEquals("310115", Store.str(address("2"), "area_id"));
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);
        Net.await(() -> "王五".equals(text(row(list.rvCoolAsk, 1), R.id.tv_name)));
    }

    @Test
    public void closingTheRegionPopupMidwayKeepsTheSavedRegion() {
        EditAddrActivity edit = Robolectric.buildActivity(EditAddrActivity.class, new Intent().putExtra("ADDRID", "1")).setup().get();
        Net.await(() -> "张三".equals(edit.et_name.getText().toString()));
        // Only a province is picked before the popup is closed, so the half-made choice is
        // dropped.
        pickRegion(edit, 2);
        popup().getContentView().findViewById(R.id.iv_PopupClose).performClick();
        tap(edit.tv_newadd);
        Net.await(edit::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The saved province and region survive the abandoned pick.
        assertEquals("110000", Store.str(address("1"), "province_id"));
        assertEquals("北京市朝阳区", Store.str(address("1"), "address_region"));
    }

    @Test
    public void deleteAnAddressOnlyAfterConfirming() {
        EditAddrActivity edit = Robolectric.buildActivity(EditAddrActivity.class, new Intent().putExtra("ADDRID", "2")).setup().get();
        tap(edit.tv_del);
        // Cancelling in the popup leaves the screen open and the record in place.
        popup().getContentView().findViewById(R.id.tv_cancle).performClick();
        assertFalse(edit.isFinishing());

        tap(edit.tv_del);
        popup().getContentView().findViewById(R.id.tv_jx).performClick();
        Net.await(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertNull(address("2"));
        // Only the deleted record is gone from the Store.
        assertEquals(2, server.list("addresses").size());
    }

    @Test
    public void pickAnAddressForACheckOut() {
        // as the group-buy and subscription check-outs open it
        Intent intent = new Intent().putExtra("FLAG", 1);
        AddrGLActivity pick = Robolectric.buildActivity(AddrGLActivity.class, intent).setup().get();
        Net.await(() -> pick.rvCoolAsk.getAdapter().getItemCount() == 2);
        assertEquals("选择地址", pick.tvTitle.getText().toString());
        // Tapping a row's linear view picks it at once. The screen finishes synchronously, so no
        // wait is needed.
        row(pick.rvCoolAsk, 1).findViewById(R.id.linear).performClick();

        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        AddrEntity picked = (AddrEntity) shadowOf(pick).getResultIntent().getSerializableExtra("ADDR");
        assertEquals("2", picked.address_id);
        // The picked entity's address joins the region and the street detail.
        assertEquals("上海市浦东新区世纪大道100号", picked.address);
    }

    @Test
    public void pullingTheListDownReloadsIt() {
        MyAddrGLActivity list = openManageList();
        // deepCopy keeps the seed record unchanged. The copy gets a new id and is_set "0", so it
        // is not a second default.
        JsonObject other = address("1").deepCopy();
        other.addProperty("address_id", "9");
        other.addProperty("is_set", "0");
        server.list("addresses").add(other);

        // beginRefreshing triggers the same reload a pull-down would.
        list.blRefresh.beginRefreshing();
        Net.await(() -> list.rvCoolAsk.getAdapter().getItemCount() == 3);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scrollingToTheEndOfALongListLeavesNoLoadingFooter() {
        // Adds copies with ids 10 to 29, which on the shorter h640dp screen makes the list long
        // enough to scroll.
        for (int i = 10; i < 30; i++) {
            JsonObject more = address("2").deepCopy();
            more.addProperty("address_id", String.valueOf(i));
            server.list("addresses").add(more);
        }
        MyAddrGLActivity list = openManageList();
        list.rvCoolAsk.smoothScrollToPosition(21);
        // Waits until the list can scroll no further down and has stopped, so any load-more footer
        // would be in view.
        Net.await(() -> !list.rvCoolAsk.canScrollVertically(1) && list.rvCoolAsk.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertFalse(Screens.texts(list.getWindow().getDecorView()).contains("加载更多数据"));
    }

    /** The pickup address choice, as a voucher's redeem opens it, once its rows are shown. */
    private PZChoiceAddrActivity openPickupChoice() {
        // The voucher id and STATE that the pickup choice is opened with.
        Intent intent = new Intent().putExtra("ID", "7").putExtra("STATE", 1);
        PZChoiceAddrActivity choose = Robolectric.buildActivity(PZChoiceAddrActivity.class, intent).setup().get();
        Net.await(() -> choose.rvCoolAsk.getAdapter().getItemCount() > 0);
        return choose;
    }

    @Test
    public void pullingThePickupAddressChoiceDownReloadsIt() {
        PZChoiceAddrActivity choose = openPickupChoice();
        JsonObject other = address("1").deepCopy();
        other.addProperty("address_id", "9");
        other.addProperty("is_set", "0");
        server.list("addresses").add(other);

        // Pulling down reloads the choice from the Store, which now holds the extra record.
        choose.blRefresh.beginRefreshing();
        Net.await(() -> choose.rvCoolAsk.getAdapter().getItemCount() == 3);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scrollingToTheEndOfALongPickupAddressChoiceLeavesNoLoadingFooter() {
        // Same long list as the manage-mode test, built before the screen loads.
        for (int i = 10; i < 30; i++) {
            JsonObject more = address("2").deepCopy();
            more.addProperty("address_id", String.valueOf(i));
            server.list("addresses").add(more);
        }
        PZChoiceAddrActivity choose = openPickupChoice();
        choose.rvCoolAsk.smoothScrollToPosition(21);
        Net.await(() -> !choose.rvCoolAsk.canScrollVertically(1) && choose.rvCoolAsk.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertFalse(Screens.texts(choose.getWindow().getDecorView()).contains("加载更多数据"));
    }

    @Test
    public void aVoucherPickupAddressInACityWithoutDistrictsGoesOnToTheAddressChoice() {
        // The create screen gets the same ID and STATE, and hands them on to the next screen.
        Intent intent = new Intent().putExtra("ID", "7").putExtra("STATE", 1);
        CreateAddrActivity create = Robolectric.buildActivity(CreateAddrActivity.class, intent).setup().get();
        create.et_name.setText("赵六");
        create.et_phone.setText("13900000010");
        create.et_xxaddr.setText("东城大道2号");
        // Two picks suffice: for this city the popup closes after the city, with no district
        // level.
        pickRegion(create, 2, 2);
        assertFalse(popup().isShowing());
        tap(create.tv_newadd);
        Net.await(create::isFinishing);

        Intent next = shadowOf(create).getNextStartedActivity();
        // After saving, the screen goes on to the pickup choice instead of only returning a
        // result.
        assertEquals(PZChoiceAddrActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("ID"));
        assertEquals(1, next.getIntExtra("STATE", 0));
        // The new record (id 4) stores the province and city as its region.
        assertEquals("广东省东莞市", Store.str(address("4"), "address_region"));
    }

    @Test
    public void savingWithThePhoneEmptyIsRefused() {
        CreateAddrGLActivity create = Robolectric.buildActivity(CreateAddrGLActivity.class).setup().get();
        create.et_name.setText("王五");
        create.et_xxaddr.setText("南京西路1号");
        // No phone was typed, so the save stops with a toast.
        tap(create.tv_newadd);

        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        // The Store still holds only its seeded addresses.
        assertEquals(3, server.list("addresses").size());
    }
}
