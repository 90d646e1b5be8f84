/*
 * Fills the hot-city grid in the city picker's header with the hot cities' names, one bordered
 * cell each. The list is kept by reference; the picker's grid click reads the same list by
 * position.
 */
package com.sydavan.yunkufang.ui.adapter.cityadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.modle.CityEntity;

import java.util.ArrayList;
import java.util.List;

public class CYBChangeCityGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<CityEntity.HotCity> list;

    public CYBChangeCityGridViewAdapter(Context context, List<CityEntity.HotCity> list) {
        this.context = context;
        this.list = list != null ? list : new ArrayList<CityEntity.HotCity>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_grid, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_city_name)).setText(list.get(position).name);
        return convertView;
    }
}
