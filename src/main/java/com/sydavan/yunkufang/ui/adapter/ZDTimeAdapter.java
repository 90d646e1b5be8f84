/*
 * Backs a single-choice list of ZDTypeEntity titles in a ListView-style adapter, keeping the
 * selected row index in flag. getView reuses recycled rows through a tag-held ViewHolder and marks
 * the selected row with a visible check image and the mainback text colour. A tap stores that row
 * as the selection, redraws the list and passes the chosen entity to
 * OnTypeItemClickListener.onTimeWork.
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

public class ZDTimeAdapter extends BaseAdapter {

    private List<ZDTypeEntity> typeList;
    /**
     * Index of the selected row; it starts at 0, so the first row shows as selected before any
     * tap.
     */
    private int flag;
    private Context context;
    private OnTypeItemClickListener listener;

    public interface OnTypeItemClickListener{
        void onTimeWork(ZDTypeEntity itemBean);
    }

    public ZDTimeAdapter(List<ZDTypeEntity> typeList, Context context,OnTypeItemClickListener typeItemClickListener) {
        this.listener = typeItemClickListener;
        // A null or empty list is replaced by a new ArrayList, so typeList is never null and
        // addList and clear can modify it.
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
     * Replaces the whole contents, not appends; a null or empty list is ignored and the old
     * entries stay shown. flag is not reset, so the same index stays selected.
     */
    public void addList(List<ZDTypeEntity> list){
        if (list!=null&&list.size()>0){
            typeList.clear();
            typeList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list and redraws; getCount then returns 0.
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
        // A row is inflated only when no recycled view is offered, and its child views are looked
        // up once and kept in the tag.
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
        // The divider view is hidden for the first row only.
        if (position==0){
            holder.view.setVisibility(View.GONE);
        }else{
            holder.view.setVisibility(View.VISIBLE);
        }
        holder.tv_name.setText(typeList.get(position).title);
        // Both the check image and the text colour are set on every call, so a recycled row never
        // keeps the selected look of another position.
        holder.img_choick.setVisibility(flag==position?View.VISIBLE:View.GONE);
        holder.tv_name.setTextColor(flag==position?context.getResources().getColor(R.color.mainback):context.getResources().getColor(R.color.fontcolor6));
        holder.root_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Records the tapped row as selected, and notifyDataSetChanged redraws every row so
               // the old selection loses its mark.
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
        // A null listener is skipped, so taps still change the selection without reporting it.
        if (listener != null) {
            listener.onTimeWork(itemBean);
        }
    }
}
