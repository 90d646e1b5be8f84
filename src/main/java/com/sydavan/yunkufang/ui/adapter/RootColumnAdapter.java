/*
 * The left column of the two-column pickers (shop category, district, commodity category): one
 * root_listview_item row per first-level entry, showing the text the subclass reads from it. The
 * adapter keeps its own list: setItems appends to it and clear empties it, so the list a caller
 * passes in is never changed. setSelectedPosition marks one row; that row is drawn in the
 * highlight text colour on the sub-list's grey background so it reads as joined to the right-hand
 * column, with its tick shown; the others are dark text on white. The caller redraws after a
 * change (notifyDataSetInvalidated).
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydavan.yunkufang.R;

import java.util.ArrayList;
import java.util.List;

public abstract class RootColumnAdapter<T> extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final List<T> items = new ArrayList<>();
    private int selectedPosition = -1;

    protected RootColumnAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        setItems(items);
    }

    /**
     * The text the row of item shows.
     */
    protected abstract String label(T item);

    /**
     * Appends; null or empty input is ignored.
     */
    public void setItems(List<T> newItems) {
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
        boolean selected = position == selectedPosition;
        TextView tv = convertView.findViewById(R.id.item_name_text);
        tv.setText(label(items.get(position)));
        tv.setTextColor(context.getResources().getColor(selected ? R.color.mainback : R.color.text_color_light_black));
        convertView.setBackgroundColor(selected ? context.getResources().getColor(R.color.line_color) : 0xFFFFFFFF);
        View tick = convertView.findViewById(R.id.img_is_choice);
        if (tick != null) {
            tick.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }
}
