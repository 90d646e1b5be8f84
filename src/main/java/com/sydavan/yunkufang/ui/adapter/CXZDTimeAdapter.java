/*
 * Backs a single-choice list of popup_myzd_item rows, each showing a ZDTypeEntity title. The
 * selected index lives in flag, and getView marks that row with a visible check image and mainback
 * text color. A click moves flag, redraws every row through notifyDataSetChanged, and hands the
 * chosen entity to the listener through onTimeWork.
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

public class CXZDTimeAdapter extends BaseAdapter {
    private List<ZDTypeEntity> typeList;
    private Context context;
    /**
     * Index of the selected row; it starts at 0, so the first row is marked before any click.
     */
    private int flag;
    private OnTypeItemClickListener listener;
    public CXZDTimeAdapter(List<ZDTypeEntity>list, Context context,OnTypeItemClickListener listener){
        this.listener=listener;
        // A non-empty list is kept as the same object, so later clear and addList calls also
        // change the caller's list; a null or empty list gets a private ArrayList instead.
        if(list!=null&&list.size()>0){
            typeList=list;
        }else{
            typeList=new ArrayList<>();
        }
        this.context=context;
    }
    @Override
    public int getCount() {
       if(typeList!=null &&typeList.size()>0){
           return typeList.size();
       }
        return 0;
    }
    /**
     * Replaces the contents only when the new list has items; passing null or an empty list leaves
     * the current rows and selection untouched.
     */
    public void addList(List<ZDTypeEntity>zdTypeEntities){
        if(zdTypeEntities!=null&&zdTypeEntities.size()>0){
            typeList.clear();
            typeList.addAll(zdTypeEntities);
            notifyDataSetChanged();
        }
    }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.popup_myzd_item, null);
            holder =new ViewHolder();
            holder.img_choick=convertView.findViewById(R.id.img_choick);
            holder.tv_name=convertView.findViewById(R.id.tv_name);
            holder.view=convertView.findViewById(R.id.view);
            holder.root_item=convertView.findViewById(R.id.root_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only row 0 hides its divider view, so no line is drawn above the first entry.
        if(position==0){
            holder.view.setVisibility(View.GONE);
        }else{
            holder.view.setVisibility(View.VISIBLE);
        }
        holder.tv_name.setText(typeList.get(position).title);
        holder.img_choick.setVisibility(flag==position? View.VISIBLE: View.GONE);
        holder.tv_name.setTextColor(flag==position? context.getResources().getColor(R.color.mainback): context.getResources().getColor(R.color.fontcolor6));
        holder.root_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // position is captured from the enclosing getView call, which is why a fresh click
               // listener is attached on every bind.
               flag=position;
                notifyDataSetChanged();
                // The entity is read after flag is updated, so the listener gets the row just
                // clicked; nothing is reported when listener is null.
                callOnTypeItemClick(typeList.get(flag),listener);
            }
        });
        return convertView;
    }
    public class ViewHolder{
        ImageView img_choick;
        TextView tv_name;
        View view;
        RelativeLayout root_item;
    }
    public void callOnTypeItemClick(ZDTypeEntity zdTypeEntity, OnTypeItemClickListener listener) {
        if (listener != null) {
            listener.onTimeWork(zdTypeEntity);
        }
    }
    public interface OnTypeItemClickListener {
        void onTimeWork(ZDTypeEntity zdTypeEntity);
    }
}
