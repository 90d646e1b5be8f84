/*
 * Fills the recent-city grid in the city picker's header with the cities last picked (read from
 * the city search history), one bordered cell each. The cells are those of the hot-city grid
 * (CYBChangeCityGridViewAdapter); the picker reads the history again by position when a cell is
 * tapped.
 */
package com.sydavan.yunkufang.ui.adapter.cityadapter;

import android.content.Context;

import com.sydavan.yunkufang.modle.CityEntity;

import java.util.List;

public class CYBChangeHistoryCityGridViewAdapter extends CYBChangeCityGridViewAdapter {

    public CYBChangeHistoryCityGridViewAdapter(Context context, List<CityEntity.HotCity> list) {
        super(context, list);
    }
}
