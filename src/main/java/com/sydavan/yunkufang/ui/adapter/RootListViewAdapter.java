/*
 * Lists the first-level shop categories (CategoryOneArrayBean titles) in the left column of a
 * two-column category picker. The adapter keeps its own list: setItems appends to it and clear
 * empties it, so the list a caller passes in is never changed. setSelectedPosition marks one row;
 * that row is drawn in the highlight colour on the sub-list's background so it reads as joined to
 * the right-hand column, the others on white. The caller redraws after a change
 * (notifyDataSetInvalidated).
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.modle.entity.ShopTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class RootListViewAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final List<ShopTypeEntity.CategoryOneArrayBean> items = new ArrayList<>();
    private int selectedPosition = -1;

    public RootListViewAdapter(Context context, List<ShopTypeEntity.CategoryOneArrayBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        setItems(items);
    }

    /**
     * Appends; null or empty input is ignored.
     */
    public void setItems(List<ShopTypeEntity.CategoryOneArrayBean> newItems) {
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

    public int getSelectedPosition() {
        return selectedPosition;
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
        RootRows.bind(context, convertView, items.get(position).getTitle(), position == selectedPosition);
        return convertView;
    }
}
