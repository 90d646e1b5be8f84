/*
 * Backs a single-choice list of ZDTypeEntity titles for a ListView-style view, remembering the
 * selected row index in flag. getView reuses recycled rows through a ViewHolder stored as the view
 * tag and marks only the selected row with a check image and the mainback text colour. A tap makes
 * that row the selection, redraws all rows and hands the entity to OnTypeItemClickListener.onWork.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.modle.entity.ZDTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class ZDTypeAdapter extends BaseAdapter {

    private List<ZDTypeEntity> typeList;
    /**
     * Position of the selected row; its default of 0 marks the first row as selected until a row
     * is tapped.
     */
    private int flag;
    private Context context;
    private OnTypeItemClickListener listener;

    public interface OnTypeItemClickListener{
        void onWork(ZDTypeEntity itemBean);
    }

    public ZDTypeAdapter(List<ZDTypeEntity> typeList, Context context,OnTypeItemClickListener typeItemClickListener) {
        this.listener = typeItemClickListener;
        // Falls back to a new ArrayList for a null or empty argument, so later addList and clear
        // calls always have a list to modify.
        if (typeList!=null&&typeList.size()>0) {
            this.typeList = typeList;
        }else
            this.typeList = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getCount() {
        if (typeList!=null&&typeList.size()>0) {
            return typeList.size();
        }else{
            return 0;
        }
    }

    /**
     * Swaps in the new entries in place of the old ones; null or empty input leaves the current
     * rows unchanged, and the selected index is kept.
     */
    public void addList(List<ZDTypeEntity> list){
        if (list!=null&&list.size()>0){
            typeList.clear();
            typeList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes every entry and redraws, so the list shows no rows.
     */
    public void clear(){
        typeList.clear();
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return typeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A row is inflated only when there is no recycled view, and its child views are found
        // once and kept in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.popup_myzd_item, null);
            holder = new ViewHolder();
            holder.img_choick=(ImageView) convertView.findViewById(R.id.img_choick);
            holder.tv_name =  (TextView) convertView.findViewById(R.id.tv_name);
            holder.view=convertView.findViewById(R.id.view);
            holder.root_item=(RelativeLayout)convertView.findViewById(R.id.root_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Only the first row hides the view with id view.
        if (position==0){
            holder.view.setVisibility(View.GONE);
        }else{
            holder.view.setVisibility(View.VISIBLE);
        }
        holder.tv_name.setText(typeList.get(position).title);
        // The selected mark is recomputed for every row, so a recycled view shows the state of its
        // new position.
        holder.img_choick.setVisibility(flag==position?View.VISIBLE:View.GONE);
        holder.tv_name.setTextColor(flag==position?context.getResources().getColor(R.color.mainback):context.getResources().getColor(R.color.fontcolor6));
        holder.root_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Saves the tapped position, then a full redraw moves the check mark from the old
               // selection to the new one.
               flag=position;
               notifyDataSetChanged();
               //供外接口调用
               callOnTypeItemClick(typeList.get(flag),listener);
            }
        });
        return convertView;
    }
    public class ViewHolder {
        TextView tv_name;
        ImageView img_choick;
        View view;
        RelativeLayout root_item;
    }
    //接口回调
    public void callOnTypeItemClick(ZDTypeEntity itemBean,OnTypeItemClickListener listener) {
        // With no listener the tap only changes the selection.
        if (listener != null) {
            listener.onWork(itemBean);
        }
    }
}
