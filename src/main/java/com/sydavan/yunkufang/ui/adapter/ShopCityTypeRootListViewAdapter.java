/*
 * Lists the districts of the chosen city (CityIdEntity.CityList names) in the left column of the
 * shop list screens' district drop-down; ShopCityTypeSubListViewAdapter shows the chosen
 * district's distance entries beside it. The list keeping and the selected row are
 * RootColumnAdapter's.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;

import com.sydavan.yunkufang.modle.entity.CityIdEntity;

import java.util.List;

public class ShopCityTypeRootListViewAdapter extends RootColumnAdapter<CityIdEntity.CityList> {

    public ShopCityTypeRootListViewAdapter(Context context, List<CityIdEntity.CityList> items) {
        super(context, items);
    }

    @Override
    protected String label(CityIdEntity.CityList item) {
        return item.name;
    }
}
