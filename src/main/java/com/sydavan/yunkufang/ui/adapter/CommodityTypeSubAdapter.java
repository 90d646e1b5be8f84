/*
 * Lists the child categories of a CommodityTypeBean entry by cat_name in root_listview_item rows.
 * A click records the tapped position in flag and passes that child plus the row's img_is_choice
 * image to the listener, so the caller decides how the check mark looks. getView itself sets only
 * the text and the click handler.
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
import com.sydavan.yunkufang.modle.entity.CommodityTypeBean;

import java.util.ArrayList;
import java.util.List;

public class CommodityTypeSubAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<CommodityTypeBean.DataBean.ChildBean> sub_items;
    private int flag = 0;//标志位，标志已选中哪一项
    private int root_position;
    private OnItemBtnClickListener listener;

    public CommodityTypeSubAdapter(Context context, List<CommodityTypeBean.DataBean.ChildBean> subnew_items, int root_position, OnItemBtnClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // A non-empty list is kept by reference and mutated by setItems and clear; otherwise an
        // empty ArrayList is created.
        if (subnew_items != null && subnew_items.size() > 0) {
            this.sub_items = subnew_items;
        } else {
            this.sub_items = new ArrayList<>();
        }
        this.root_position=root_position;
        this.listener=listener;
    }

    /**
     * Appends rather than replaces: two calls with three items each leave six rows. Null or empty
     * input is ignored without a redraw.
     */
    public void setItems(List<CommodityTypeBean.DataBean.ChildBean> newitems) {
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
        return sub_items.size();
    }

    @Override
    public Object getItem(int position) {
        return sub_items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated against parent without attaching, and the holder is cached in the tag
        // for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.root_listview_item, parent, false);
            holder.item_text = (TextView) convertView.findViewById(R.id.item_name_text);
            holder.img_is_choice = (ImageView) convertView.findViewById(R.id.img_is_choice);
            holder.root_item= convertView.findViewById(R.id.root_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the text is set here, so img_is_choice keeps whatever state the listener last gave
        // that view.
        holder.item_text.setText(sub_items.get(position).getCat_name());
        holder.root_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per bind, so sub_items.get(flag) is the child just tapped;
                // for example, tapping row 1 sends sub_items.get(1).
                flag=position;
                callOnItemBtnClick(sub_items.get(flag),holder.img_is_choice,listener);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView item_text;
        ImageView img_is_choice;
        LinearLayout root_item;
    }
    /**
     * Calls onWork only when a listener is given; the image passed is the one inside the tapped
     * row's holder.
     */
    public void callOnItemBtnClick(CommodityTypeBean.DataBean.ChildBean subnewItemBean,ImageView img, OnItemBtnClickListener listener) {
        if (listener != null) {
            listener.onWork(subnewItemBean,img);
        }
    }

    public interface OnItemBtnClickListener {
        void onWork(CommodityTypeBean.DataBean.ChildBean subnewItemBean,ImageView img);
    }
}
