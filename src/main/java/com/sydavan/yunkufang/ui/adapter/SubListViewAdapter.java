/*
 * Lists the titles of one first-level category's children for an Android ListView, from sub_items
 * at the fixed root_position. A tap records the position in flag and passes the child item and the
 * row's img_is_choice image to OnItemBtnClickListener. Unlike the text-based variant, no color is
 * set per row, and the callback gets no position. Every lookup indexes sub_items at root_position,
 * so that list must reach that index whenever rows are drawn.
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

public class SubListViewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ShopTypeEntity.CategoryOneArrayBean> sub_items;
    private int root_position;
    private OnItemBtnClickListener listener;
    private int flag = 0;  //标记当前选中的对象

    public SubListViewAdapter(Context context,
                              List<ShopTypeEntity.CategoryOneArrayBean> subnew_items, int position, OnItemBtnClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // An empty or null list becomes a new empty list. A non-empty one is kept by reference, so
        // setItems and clear also change the caller's list.
        if (subnew_items != null && subnew_items.size() > 0) {
            this.sub_items = subnew_items;
        } else {
            this.sub_items =new ArrayList<>();
        }
        this.root_position = position;
        this.listener = listener;
    }

    public void setItems(List<ShopTypeEntity.CategoryOneArrayBean> newitems){
        if (newitems!=null&&newitems.size()>0){
            // New entries are appended after the existing ones, so the entry at root_position
            // stays the same. Empty or null input is ignored.
            sub_items.addAll(newitems);
            notifyDataSetChanged();
        }
    }

    public void clear(){
        // setItems must refill the list before the ListView asks for rows again, since getCount
        // looks up the entry at root_position.
        sub_items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count is the number of children of the first-level entry at root_position.
        return sub_items.get(root_position).getSub().size();
    }
    @Override
    public Object getItem(int position) {
        return sub_items.get(root_position).getSub().get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates and caches views only when no recycled view is offered. Otherwise the holder
        // comes back from the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.root_listview_item, parent,false);
            holder.item_text = (TextView)convertView.findViewById(R.id.item_name_text);
            holder.img_is_choice = (ImageView)convertView.findViewById(R.id.img_is_choice);
            holder.root_item = (LinearLayout)convertView.findViewById(R.id.root_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.item_text.setText(sub_items.get(root_position).getSub()
                .get(position).getTitle());
        // A new listener is set on every bind and captures this call's position and holder, so a
        // recycled row reports the item it shows now.
        holder.root_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = position;
                // The row's img_is_choice view is handed over so the listener can mark the choice
                // on it.
                callOnItemBtnClick(sub_items.get(root_position).getSub().get(position), holder.img_is_choice,listener);
            }
        });

        return convertView;
    }



    /**
     * A null listener makes a tap do nothing beyond updating flag.
     */
    public void callOnItemBtnClick(ShopTypeEntity.CategoryOneArrayBean.CategoryTwoArrayBean itemEntity, ImageView img, OnItemBtnClickListener listener){
        if(listener != null){
            listener.onWork(itemEntity,img);
        }
    }


    /**
     * 内部类
     */
    class ViewHolder{
        TextView item_text;
        ImageView img_is_choice;
        LinearLayout root_item;

    }

    public interface OnItemBtnClickListener{
        void onWork(ShopTypeEntity.CategoryOneArrayBean.CategoryTwoArrayBean itemEntity,ImageView root_img_name_text);
    }
}
