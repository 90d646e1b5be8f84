/*
 * Lists the first-level commodity categories (CommodityTypeBean.DataBean cat_name) in the left
 * column of the project category picker; CommodityTypeSubAdapter shows the children of the tapped
 * one. The adapter keeps its own list (setItems appends, clear empties) and marks the row given
 * to setSelectedPosition.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.modle.entity.CommodityTypeBean;

import java.util.ArrayList;
import java.util.List;

public class CommodityTypeRootAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final List<CommodityTypeBean.DataBean> items = new ArrayList<>();
    private int selectedPosition = -1;

    public CommodityTypeRootAdapter(Context context, List<CommodityTypeBean.DataBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        setItems(items);
    }

    public void setItems(List<CommodityTypeBean.DataBean> newItems) {
        if (newItems != null && newItems.size() > 0) {
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.root_listview_item, parent, false);
        }
        RootRows.bind(context, convertView, items.get(position).getCat_name(), position == selectedPosition);
        return convertView;
    }
}
