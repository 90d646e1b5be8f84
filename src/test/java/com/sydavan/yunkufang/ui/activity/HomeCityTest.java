/*
 * Robolectric tests drive the home screen's city choice from end to end. MainActivity starts
 * CityActivity, which finishes with the picked city's name and id as its result and records the
 * city in the recent-city history database. The home screen then uses that city in its store page
 * links and in its shops tab. Every test starts from an empty history, and the base class helpers
 * awaitShows, tap and started wait for text, tap it and take the next launched intent.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.database.city.HistoryDataBaseInfo;
import com.sydavan.yunkufang.support.Net;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's city: picked from the indexed city list, it becomes the city the store lists and pages use. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HomeCityTest extends HomeTestBase {

    /**
     * Reached through a singleton and shared by every test here, so it is cleared before each one.
     */
    private HistoryDataBaseInfo history;

    @Before
    public void noRecentCities() {
        history = HistoryDataBaseInfo.getInstance(RuntimeEnvironment.getApplication());
        // Without this, cities recorded by an earlier test would break the exact list comparisons
        // below.
        history.clearDataBase();
    }

    /**
     * Names come back in the order queryEntit returns them, and the assertions compare that order
     * exactly.
     */
    private List<String> recent() {
        List<String> names = new ArrayList<>();
        history.queryEntit().forEach(c -> names.add(c.name));
        return names;
    }

    @Test
    public void aCityPickedOnHomeIsTheCityOfTheShopsAndTheStorePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitShows(main, "老北京涮肉馆");
        main.findViewById(R.id.relative_city).performClick();
        // The launch intent is kept so receiveResult at the end can answer this same request.
        Intent pick = started(CityActivity.class);

        CityActivity cities = Robolectric.buildActivity(CityActivity.class, pick).setup().get();
        awaitShows(cities, "上海");
        tap(cities, "上海");
        assertTrue(cities.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        Intent result = shadowOf(cities).getResultIntent();
        // The id travels as a string extra, here "2" for 上海.
        assertEquals("2", result.getStringExtra("CITYID"));
        assertEquals(List.of("上海"), recent());

        // Hands the picked result back to the home screen, as the finishing CityActivity would.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("上海", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        tap(main, "老北京涮肉馆");
        // The store page link carries the chosen city as its city query parameter.
        assertTrue(started(X5WebViewActivity.class).getStringExtra("url").contains("city=上海&"));

        // the shops tab lists the stores of that city
        main.findViewById(R.id.but2).performClick();
        awaitShows(main, "江南面馆");
        // After the switch, the previous city's store must no longer be on screen.
        assertNull(shown(main.getWindow().getDecorView(), "老北京涮肉馆"));
    }

    @Test
    public void pickingARecentCityAgainKeepsTheOtherRecentCities() {
        // Seeds three recent cities with ids 5, 6 and 7.
        history.addHistoryName(5, "杭州");
        history.addHistoryName(6, "成都");
        history.addHistoryName(7, "武汉");
        CityActivity cities = Robolectric.buildActivity(CityActivity.class).setup().get();
        awaitShows(cities, "成都");
        tap(cities, "成都");
        // Re-picking 成都 reorders the list but adds no second 成都, so all three names remain.
        assertEquals(List.of("武汉", "成都", "杭州"), recent());

        cities = Robolectric.buildActivity(CityActivity.class).setup().get();
        awaitShows(cities, "西安");
        tap(cities, "西安");
        // A city not yet in the list still leaves three entries; only the presence of 西安 is
        // checked, not which one dropped out.
        assertEquals(3, recent().size());
        assertTrue(recent().contains("西安"));
    }

    @Test
    public void aCityFoundByItsPinyinIsPicked() {
        CityActivity cities = Robolectric.buildActivity(CityActivity.class).setup().get();
        awaitShows(cities, "杭州");
        ((SearchView) cities.findViewById(R.id.searchview)).setQuery("hz", false);
        Net.await(() -> cities.findViewById(R.id.lv_search_result).isShown());
        tap(cities.findViewById(R.id.lv_search_result), "杭州");
        assertTrue(cities.isFinishing());
        assertEquals("杭州", shadowOf(cities).getResultIntent().getStringExtra("CITY"));
        // A pick from the search results returns both the name and the id, like a pick from the
        // list.
        assertEquals("5", shadowOf(cities).getResultIntent().getStringExtra("CITYID"));
    }
}
