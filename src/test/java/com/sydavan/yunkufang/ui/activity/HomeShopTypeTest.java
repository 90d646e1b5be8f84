/*
 * Walks from the category page, ShopDetailActivity, to a category's shop list and to the cinema
 * list, with a logged-in user in 北京. openCategory taps a category and builds ShopTypeActivity from
 * the recorded intent, and districts opens the district popup and waits for its entries. A city
 * picked in CityListActivity is fed back into the shop list with receiveResult. The grid helper
 * finds the hot grid by walking the view tree, and the checks read shown texts, extras and the
 * started page address.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.modle.entity.ShopTypeHotEntity;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.support.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A category's shops from the category page, narrowed to a district of the city, and the city changed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HomeShopTypeTest extends HomeTestBase {

    @Before
    public void inBeijing() {
        logIn();
        prefs.setCity("北京");
    }

    private ShopTypeActivity openCategory(String title) {
        ShopDetailActivity categories = Robolectric.buildActivity(ShopDetailActivity.class).setup().get();
        awaitShows(categories, title);
        tap(categories, title);
        Intent opened = started(ShopTypeActivity.class);
        // The test expects the tapped category to start ShopTypeActivity with the string TYPE
        // "10".
        assertEquals("10", opened.getStringExtra("TYPE"));
        return Robolectric.buildActivity(ShopTypeActivity.class, opened).setup().get();
    }

    /** Opens the district drop-down and waits until it lists the district. */
    private static View districts(ShopTypeActivity shops, String district) {
        shops.findViewById(R.id.linear_p).performClick();
        // This is the latest popup Robolectric has recorded, so no other popup may open between
        // the click and this line.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        Net.await(() -> Screens.texts(content).contains(district));
        return content;
    }

    @Test
    public void aCategoryNarrowedToADistrict() {
        ShopTypeActivity shops = openCategory("购物");
        awaitShows(shops, "数码生活馆");
        awaitShows(shops, "优品生活超市");

        // Picking 海淀区 must show 川味小厨, name the district in tv_b, and drop 优品生活超市.
        tap(districts(shops, "海淀区"), "海淀区");
        awaitShows(shops, "川味小厨");
        assertEquals("海淀区", ((android.widget.TextView) shops.findViewById(R.id.tv_b)).getText().toString());
        assertNull(shown(shops.getWindow().getDecorView(), "优品生活超市"));
    }

    @Test
    public void anotherCityBringsItsShopsAndDistricts() {
        ShopTypeActivity shops = openCategory("购物");
        awaitShows(shops, "数码生活馆");
        // img_dw opens the city list.
        shops.findViewById(R.id.img_dw).performClick();
        Intent pick = started(CityListActivity.class);
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, pick).setup().get();
        awaitShows(cities, "上海");
        tap(cities, "上海");
        // The test expects 上海 to come back with CITYID "2".
        assertEquals("2", shadowOf(cities).getResultIntent().getStringExtra("CITYID"));

        // Robolectric does not deliver results itself, so the city list's result is handed to the
        // shop list here.
        shadowOf(shops).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        awaitShows(shops, "潮流服饰店");
        assertEquals("上海", prefs.getCity());
        View districts = districts(shops, "浦东新区");
        // The message lists the popup's texts. 上海's districts must have replaced 北京's, so 朝阳区 must
        // not be among them.
        assertFalse(Screens.texts(districts).toString(), Screens.texts(districts).contains("朝阳区"));
    }

    /**
     * Depth-first search of the view tree for the first GridView, returning null when there is
     * none.
     */
    private static android.widget.GridView grid(View view) {
        if (view instanceof android.widget.GridView) {
            return (android.widget.GridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.GridView found = grid(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theHotCinemaPickListsTheCinemas() {
        ShopDetailActivity categories = Robolectric.buildActivity(ShopDetailActivity.class).setup().get();
        awaitShows(categories, "美食");
        // the hot grid's cell of the cinemas (the grid lays out its first row only here)
        android.widget.GridView hot = grid(categories.getWindow().getDecorView());
        // Each cell titled 电影 is clicked by its position, with a null view.
        for (int i = 0; i < hot.getAdapter().getCount(); i++) {
            if ("电影".equals(((ShopTypeHotEntity.CategoryOneArrayBean.CategoryTwoArrayBean) hot.getAdapter().getItem(i)).getTitle())) {
                hot.performItemClick(null, i, i);
            }
        }
        Intent opened = started(ShopMovieActivity.class);
        // The cinema list gets 电影 in SEARCH and must show 星光影城 but not the shop 数码生活馆.
        assertEquals("电影", opened.getStringExtra("SEARCH"));
        ShopMovieActivity cinemas = Robolectric.buildActivity(ShopMovieActivity.class, opened).setup().get();
        awaitShows(cinemas, "星光影城");
        assertNull(shown(cinemas.getWindow().getDecorView(), "数码生活馆"));
    }

    @Test
    public void aCinemaOnTheNextPageOpensItsOwnPage() {
        // twelve cinemas in Beijing: two pages of ten
        for (int i = 1; i <= 11; i++) {
            JsonObject cinema = server.find("stores", "store_id", "12").deepCopy();
            cinema.addProperty("store_id", String.valueOf(100 + i));
            cinema.addProperty("name", "影城" + i);
            server.list("stores").add(cinema);
        }
        // Built directly rather than from the category page, with TYPE as a string.
        Intent opened = new Intent().putExtra("TYPE", "10").putExtra("SEARCH", "电影");
        ShopMovieActivity cinemas = Robolectric.buildActivity(ShopMovieActivity.class, opened).setup().get();
        RecyclerView list = cinemas.findViewById(R.id.recycler);
        Net.await(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling towards the last of the ten rows must fetch the second page, bringing the
        // count to twelve.
        list.smoothScrollToPosition(9);
        Net.await(() -> list.getAdapter().getItemCount() == 12);
        // Jumps to the twelfth row and waits until it is bound, so its view can be read and
        // clicked.
        list.scrollToPosition(11);
        Net.await(() -> list.findViewHolderForAdapterPosition(11) != null);
        View last = list.findViewHolderForAdapterPosition(11).itemView;
        String name = ((android.widget.TextView) last.findViewById(R.id.tv_name)).getText().toString();
        last.performClick();
        String url = started(X5WebViewActivity.class).getStringExtra("url");
        // The address must carry the store_id the server holds for the clicked name, followed by
        // &, so a longer id does not match.
        assertTrue(url, url.contains("store_id=" + server.find("stores", "name", name).get("store_id").getAsString() + "&"));
    }
}
