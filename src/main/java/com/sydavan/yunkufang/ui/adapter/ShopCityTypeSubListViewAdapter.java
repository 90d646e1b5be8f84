/*
 * Shows the sub-entries of a single city as rows of a ListView, with each row's text taken from
 * the entry's jl field. The city is the element at root_position in the list passed to the
 * constructor. getView highlights the row whose position equals flag, and tapping a row stores
 * that position in flag. The tap then passes the entry and its parent city to the
 * OnItemBtnClickListener. The tap itself does not call notifyDataSetChanged, so the new highlight
 * appears the next time the list redraws its rows.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.modle.entity.CityIdEntity;
import com.sydavan.yunkufang.modle.entity.ShopTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class ShopCityTypeSubListViewAdapter extends BaseAdapter {

    private OnItemBtnClickListener listener;

    /** 上下文 */
    private Context context;
    /** 数据 */
    private List<ShopTypeEntity.CategoryOneArrayBean.CategoryTwoArrayBean> items;

    /**
     * Cities held by the adapter; only the element at root_position supplies rows.
     */
    private List<CityIdEntity.CityList> sub_items;

    /**
     * Index into sub_items, fixed at construction; getCount, getItem and getView all read this one
     * element.
     */
    private int root_position;
    /** 加载布局转换 */
    private LayoutInflater inflater;

    /**
     * Position of the highlighted row; it starts at 0, so the first row is highlighted before any
     * tap.
     */
    private int flag = 0;

    /**
     * Cleared on the first tap; until then getView gives row 0 the highlight colour in its first
     * colour step.
     */
    private boolean isFirst = true;

    class ViewHolder {
        TextView item_text;
        ImageView img_is_choice;

        LinearLayout root_item;
    }

    /**
     * A null or empty list is replaced by a new ArrayList so setItems and clear have a list to
     * work on; any other list is stored by reference and shared with the caller.
     */
    public ShopCityTypeSubListViewAdapter(Context context,
                                          List<CityIdEntity.CityList> subnew_items, int position, OnItemBtnClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (subnew_items == null || subnew_items.size()<=0){
            sub_items = new ArrayList<>();
        }else {
            this.sub_items = subnew_items;
        }
        this.root_position = position;

        this.listener = listener;
    }

    /**
     * Appends to the existing cities rather than replacing them; null or empty input is ignored
     * and triggers no redraw.
     */
    public void setItems(List<CityIdEntity.CityList> newitems) {
        if (newitems != null && newitems.size() > 0) {
            sub_items.addAll(newitems);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        sub_items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // Needs root_position to be a valid index into sub_items; a null or empty entry list gives
        // 0 rows.
        if (sub_items.get(root_position).list != null && sub_items.get(root_position).list.size() > 0) {
            return sub_items.get(root_position).list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return sub_items.get(root_position).list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row keeps its ViewHolder in its tag, so the view lookups run only when a row
        // is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.root_listview_item, parent,
                    false);
            holder.item_text = (TextView) convertView
                    .findViewById(R.id.item_name_text);
            holder.img_is_choice = (ImageView) convertView
                    .findViewById(R.id.img_is_choice);
            holder.root_item = (LinearLayout) convertView
                    .findViewById(R.id.root_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (isFirst) {
            if (position == 0) {
                holder.item_text.setTextColor(context.getResources().getColor(
                        R.color.mainback));
            } else {
                holder.item_text.setTextColor(context.getResources().getColor(
                        R.color.text_color_light_black));
            }
        }else {
            holder.item_text.setTextColor(context.getResources().getColor(
                    R.color.text_color_light_black));
        }

        holder.item_text.setText(sub_items.get(root_position).list.get(position).jl);

        // This colour is applied after the isFirst step and replaces it, so the highlighted row is
        // always the one whose position equals flag.
        if (flag == position) {
            holder.item_text.setTextColor(context.getResources().getColor(
                    R.color.mainback));
        } else {
            holder.item_text.setTextColor(context.getResources().getColor(
                    R.color.text_color_light_black));
        }

        // The position is captured when the row is bound, so the handler reports the row as it was
        // at bind time.
        holder.root_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = position;
                isFirst = false;
                callOnItemBtnClick(sub_items.get(root_position).list.get(position),
                        sub_items.get(root_position), listener);
            }
        });

        return convertView;
    }

    /**
     * Passes the tapped entry first and its parent city second; nothing happens when listener is
     * null.
     */
    public void callOnItemBtnClick(CityIdEntity.CityList.JlEntity fatherdata, CityIdEntity.CityList data,
                                          OnItemBtnClickListener listener) {
        if (listener != null) {
            listener.onCityWork(fatherdata, data);
        }
    }

    public interface OnItemBtnClickListener {
        void onCityWork(CityIdEntity.CityList.JlEntity fatherdata, CityIdEntity.CityList data);
    }

}
