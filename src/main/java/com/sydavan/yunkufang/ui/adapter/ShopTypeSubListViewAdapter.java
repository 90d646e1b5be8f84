/*
 * Lists the second-level categories (getSub()) of one first-level category, for an Android
 * ListView. The first-level entry is chosen once by root_position from a list of
 * CategoryOneArrayBean. getCount, getItem, getView and the click handler all index sub_items at
 * root_position. That list must therefore hold at least root_position + 1 entries whenever the
 * ListView asks for rows. A tap records the row in flag and hands the second-level item, its title
 * view and its position to OnItemBtnClickListener.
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
import com.sydavan.yunkufang.modle.entity.ShopTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class ShopTypeSubListViewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ShopTypeEntity.CategoryOneArrayBean> sub_items;
    private int root_position;
    private OnItemBtnClickListener listener;
    private int flag = 0;  //标记当前选中的对象
    private boolean isFirst = true;
    private List<ShopTypeEntity.CategoryOneArrayBean.CategoryTwoArrayBean> items;

    public ShopTypeSubListViewAdapter(Context context,
                                      List<ShopTypeEntity.CategoryOneArrayBean> subnew_items, int position, OnItemBtnClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // A null or empty input is replaced by a new empty list. A non-empty list is kept by
        // reference, so setItems and clear change the caller's list as well.
        if (subnew_items != null && subnew_items.size() > 0) {
            this.sub_items = subnew_items;
        } else {
            this.sub_items = new ArrayList<>();
        }
        // Stays fixed for the adapter's lifetime and selects which first-level entry's children
        // are shown.
        this.root_position = position;
        this.listener = listener;
    }

    public void setItems(List<ShopTypeEntity.CategoryOneArrayBean> newitems) {
        if (newitems != null && newitems.size() > 0) {
            // Appends rather than replaces, so the entry at root_position stays in place. Null or
            // empty input is ignored and triggers no refresh.
            sub_items.addAll(newitems);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        // After clearing, the list must be refilled through setItems before rows are requested
        // again, because getCount looks up sub_items at root_position.
        sub_items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sub_items.get(root_position).getSub().size();
    }

    @Override
    public Object getItem(int position) {
        return sub_items.get(root_position).getSub().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so no stable ids are available to the ListView.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row reuses the holder stored in its tag, so findViewById runs only once per
        // inflated view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.root_listview_item, parent, false);
            holder.item_text = (TextView) convertView.findViewById(R.id.item_name_text);

            holder.img_is_choice = (ImageView) convertView.findViewById(R.id.img_is_choice);
            holder.root_item = (LinearLayout) convertView.findViewById(R.id.root_item);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_text.setTextColor(isFirst && position == 0 ? context.getResources().getColor(R.color.mainback) : context.getResources().getColor(R.color.text_color_light_black));
        holder.item_text.setText(sub_items.get(root_position).getSub().get(position).getTitle());
        // The final color comes from flag. Row 0 starts highlighted because flag begins at 0, and
        // after a tap the tapped row is highlighted.
        holder.item_text.setTextColor(flag == position ? context.getResources().getColor(R.color.mainback) : context.getResources().getColor(R.color.text_color_light_black));

        holder.root_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the field changes here; no notifyDataSetChanged is called, so the highlight
                // moves when the list next redraws its rows.
                flag = position;
                isFirst = false;
                // The row's TextView is passed along so the listener can restyle the tapped title
                // directly.
                callOnItemBtnClick(sub_items.get(root_position).getSub().get(position), holder.item_text, position, listener);
            }
        });

        return convertView;
    }


    /**
     * With a null listener, a tap only updates flag and isFirst.
     */
    public void callOnItemBtnClick(ShopTypeEntity.CategoryOneArrayBean.CategoryTwoArrayBean entity,
                                          TextView img, int position,
                                          OnItemBtnClickListener listener) {
        if (listener != null) {
            listener.onWork(entity, img, position);
        }
    }


    /**
     * 内部类
     */
    class ViewHolder {
        TextView item_text;
        ImageView img_is_choice;
        LinearLayout root_item;

    }

    public interface OnItemBtnClickListener {
        void onWork(ShopTypeEntity.CategoryOneArrayBean.CategoryTwoArrayBean entity,
                    TextView img, int position);
    }
}
