/*
 * Rows of the indexed city list of the city picker with location and history (CityActivity): a
 * title row per letter and a row per city name, as CityAdapter draws them for the other picker.
 */
package com.sydavan.yunkufang.ui.adapter.cityadapter;

import android.content.Context;

import com.sydavan.yunkufang.ui.adapter.CityAdapter;

public class ContactAdapter extends CityAdapter {

    public ContactAdapter(Context context) {
        super(context);
    }
}
