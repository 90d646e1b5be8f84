/*
 * Feeds a list widget with ZDTypeEntity titles as a single-choice menu, marking one row with a
 * check image and a highlight colour. The chosen index lives in flag, which starts at 0, so the
 * first row shows as chosen before any tap. A tap stores that row's position, redraws every
 * visible row through notifyDataSetChanged, and then passes the row's entity to the
 * OnTypeItemClickListener given at construction. addList and clear change the backing list in
 * place and then redraw.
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

public class JYTypeAdapter extends BaseAdapter {

    private List<ZDTypeEntity> typeList;
    private Context context;
    private OnTypeItemClickListener listener;
    /**
     * Position of the chosen row; getView compares it with each row's position to pick the check
     * image and text colour.
     */
    private int flag;

    public JYTypeAdapter(List<ZDTypeEntity> typeList, Context context, OnTypeItemClickListener listener) {
        this.listener = listener;
        // A non-empty list is kept by reference, so later addList or clear calls also change the
        // caller's list; a null or empty list gets a private ArrayList instead.
        if (typeList != null && typeList.size() > 0) {
            this.typeList = typeList;
        } else {
            this.typeList = new ArrayList<>();
        }
        this.context = context;
    }

    @Override
    public int getCount() {
        if (typeList != null && typeList.size() > 0) {
            return typeList.size();
        } else {
            return 0;
        }
    }

    /**
     * Null or empty input is ignored and the current rows stay on screen; otherwise the contents
     * are replaced and flag keeps its old index.
     */
    public void addList(List<ZDTypeEntity> typeList) {
        if (typeList != null && typeList.size() > 0) {
            this.typeList.clear();
            this.typeList.addAll(typeList);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        typeList.clear();
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return typeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A fresh row is inflated and its child views are stored in a ViewHolder tag, so recycled
        // rows skip findViewById.
        if (view == null) {
            view = View.inflate(context, R.layout.popup_myzd_item, null);
            holder = new ViewHolder();
            holder.img_choick = view.findViewById(R.id.img_choick);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.view = view.findViewById(R.id.view);
            holder.root_item = view.findViewById(R.id.root_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Hides the separator view on the first row.
        if (position == 0) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }

        holder.tv_name.setText(typeList.get(position).title);
        holder.img_choick.setVisibility(flag == position ? View.VISIBLE : View.GONE);
        holder.tv_name.setTextColor(flag == position ? context.getResources().getColor(R.color.mainback) : context.getResources().getColor(R.color.fontcolor6));
        holder.root_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = position;
                notifyDataSetChanged();
                // Reads the entity back through flag, which equals this row's position at this
                // point.
                callOnTypeItemClick(typeList.get(flag), listener);
            }
        });
        return view;
    }

    public void callOnTypeItemClick(ZDTypeEntity entity, OnTypeItemClickListener listener) {
        if (listener != null) {
            listener.onWork(entity);
        }
    }

    public interface OnTypeItemClickListener {
        void onWork(ZDTypeEntity entity);
    }

    public class ViewHolder {
        View view;
        ImageView img_choick;
        TextView tv_name;
        RelativeLayout root_item;
    }
}
