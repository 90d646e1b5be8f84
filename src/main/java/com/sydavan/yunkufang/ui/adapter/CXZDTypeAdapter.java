/*
 * Drives a list of ZDTypeEntity titles in which one row is marked as chosen, using the
 * popup_myzd_item layout. Selection is held in flag and applied on every bind: the chosen row
 * shows img_choick and mainback text, while the others hide it and use fontcolor6. A click stores
 * the row, refreshes the whole list and reports the entity through onWork.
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

public class CXZDTypeAdapter extends BaseAdapter {
    private List<ZDTypeEntity> typeList;
    private Context context;
    /**
     * Index of the marked row; the default 0 means row 0 is marked until the user picks another.
     */
    private int flag;
    private OnTypeItemClickListener listener;
    public CXZDTypeAdapter(List<ZDTypeEntity>list, Context context,OnTypeItemClickListener listener){
        this.listener=listener;
        if(list!=null&&list.size()>0){
            typeList=list;
        }else{
            typeList=new ArrayList<>();
        }
        this.context=context;
    }
    @Override
    public int getCount() {
       // typeList is never null after construction, so this reduces to its size, giving 0 for an
       // empty list.
       if(typeList!=null &&typeList.size()>0){
           return typeList.size();
       }
        return 0;
    }
    public void addList(List<ZDTypeEntity>zdTypeEntities){
        if(zdTypeEntities!=null&&zdTypeEntities.size()>0){
            typeList.clear();
            typeList.addAll(zdTypeEntities);
            notifyDataSetChanged();
        }
    }
    /**
     * Empties the held list and redraws; flag is not reset, so rows loaded later by addList keep
     * the old index as the selection.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; the holder is stored as the tag
        // so reused rows skip the findViewById lookups.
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
        holder.view.setVisibility(position==0? View.GONE: View.VISIBLE);
        holder.tv_name.setText(typeList.get(position).title);
        holder.img_choick.setVisibility(flag==position? View.VISIBLE: View.GONE);
        holder.tv_name.setTextColor(flag==position? context.getResources().getColor(R.color.mainback): context.getResources().getColor(R.color.fontcolor6));
        holder.root_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Example: tapping the third row sets flag to 2, notifyDataSetChanged makes getView
               // move the check mark there, and onWork then receives typeList.get(2).
               flag=position;
                notifyDataSetChanged();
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
    /**
     * Delivers the entity only when a listener was supplied; the listener arrives as a parameter
     * rather than being read from the field.
     */
    public void callOnTypeItemClick(ZDTypeEntity zdTypeEntity, OnTypeItemClickListener listener) {
        if (listener != null) {
            listener.onWork(zdTypeEntity);
        }
    }
    public interface OnTypeItemClickListener {
        void onWork(ZDTypeEntity zdTypeEntity);
    }
}
