/*
 * Fills the grid of second-level categories under a hot category on the category page: each
 * cell shows the category's icon (loaded with Glide from its icon address) above its title. The
 * list is kept by reference; the caller's grid click looks items up in the same list.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.modle.entity.ShopTypeHotEntity;

import java.util.ArrayList;
import java.util.List;

public class MyGvAdapter extends BaseAdapter {
    private final List<ShopTypeHotEntity.CategoryOneArrayBean.CategoryTwoArrayBean> list;
    private final Context mContext;

    public MyGvAdapter(List<ShopTypeHotEntity.CategoryOneArrayBean.CategoryTwoArrayBean> list, Context context) {
        this.list = list != null ? list : new ArrayList<ShopTypeHotEntity.CategoryOneArrayBean.CategoryTwoArrayBean>();
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_type, parent, false);
        }
        ShopTypeHotEntity.CategoryOneArrayBean.CategoryTwoArrayBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_type_title)).setText(bean.getTitle());
        ImageView icon = convertView.findViewById(R.id.iv_type_icon);
        if (bean.getIcon() != null && bean.getIcon().length() > 0) {
            Glide.with(mContext).load(bean.getIcon()).into(icon);
        } else {
            icon.setImageDrawable(null);
        }
        return convertView;
    }
}
