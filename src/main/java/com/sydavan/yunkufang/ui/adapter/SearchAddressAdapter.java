/*
 * Backs a ListView of AMap POI search results: each row shows the POI's city and district names
 * joined on one line and its title below. Callers replace the whole list through addList or empty
 * it through clear, and both refresh the view with notifyDataSetChanged. getView reuses rows by
 * keeping a ViewHolder in each row's tag.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.sydavan.yunkufang.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressAdapter extends BaseAdapter {
    /**
     * Never null after construction. A null or empty argument is replaced by a new ArrayList,
     * while a non-empty one is kept by reference, so later clear and addList calls change the
     * caller's list as well.
     */
    private List<PoiItem> list;
    private Context mContext;

    public SearchAddressAdapter(Context context,List<PoiItem> list1) {
        if (list1!=null&&list1.size()>0){
            list=list1;
        }else {
            list = new ArrayList<>();
        }
        mContext = context;
    }

    @Override
    public int getCount() {
        if (list!=null&&list.size()>0){
            return list.size();
        }else {
            return 0;
        }
    }

    /**
     * A null or empty argument is ignored, so the current rows stay on screen; call clear to empty
     * the list instead.
     */
    public void addList(List<PoiItem> new_List){
        if (new_List!=null&&new_List.size()>0){
            list.clear();
            list.addAll(new_List);
            notifyDataSetChanged();
        }
    }

    public void clear(){
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.loaction_listview_item, null);
            holder.mLoactionAddress_item_title = (TextView) convertView.findViewById(R.id.mLoactionAddress_item_title);
            holder.mLoactionAddress_item_street = (TextView) convertView.findViewById(R.id.mLoactionAddress_item_street);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiItem tip = list.get(position);
        //城市+地区名称
        holder.mLoactionAddress_item_title.setText(tip.getCityName() + tip.getAdName());
        //地址
        holder.mLoactionAddress_item_street.setText(tip.getTitle());
        return convertView;
    }

    public class ViewHolder {
        public TextView mLoactionAddress_item_title, mLoactionAddress_item_street;

    }
}
