package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.support.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The place search of the address steps: AMap's place search has no server here, so its failure
 * shows "no result"; a place it finds (handed in as AMap would) is kept and the screen named by
 * the extra opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HomeSearchCityTest extends HomeTestBase {

    @Test
    public void aFoundPlaceIsKeptForTheScreenNamedByTheExtra() {
        // the consent given at the start, as LoadingActivity passes it to AMap
        ServiceSettings.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        prefs.setSearchLat("39.9962");
        prefs.setSearchLng("116.4807");
        Intent forClaim = new Intent(RuntimeEnvironment.getApplication(), SearchCityActivity.class).putExtra("RL", 0);
        SearchCityActivity places = Robolectric.buildActivity(SearchCityActivity.class, forClaim).setup().get();
        ((EditText) places.findViewById(R.id.tv_search)).setText("望京");
        Net.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(places.getString(R.string.no_result), ShadowToast.getTextOfLatestToast());

        PoiItem place = new PoiItem("B000A", new LatLonPoint(39.99, 116.47), "望京SOHO", "望京街10号");
        PoiSearch.Query query = ReflectionHelpers.getField(places, "query");
        places.onPoiSearched(PoiResult.createPagedResult(query, null, Collections.emptyList(), Collections.emptyList(),
                30, 1, new ArrayList<>(Collections.singletonList(place))), AMapException.CODE_AMAP_SUCCESS);
        awaitShows(places, "望京SOHO");
        tap(places, "望京SOHO");

        started(RLSubActivity.class);
        assertTrue(places.isFinishing());
        assertEquals("望京SOHO", prefs.<PoiItem>getChoiceAddr().getTitle());
    }
}
