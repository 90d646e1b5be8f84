/*
 * Renders XMJLEntity.Item rows into the xmjly_item layout. onCreate inflates a row and wraps it in
 * ViewHolder, and onBind copies the item's avatar, date, project number, name, price and two
 * further fields into it. Two tappable areas per row report back through one OnChoiceClickListener
 * and are told apart by an integer id: 1 for rela_pzgl and 2 for rela_cxxmry. The listener is
 * fixed at construction and shared by every row.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.XMJLEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class XMJLYAdapter extends BaseRecyclerAdapter<XMJLEntity.Item> {
    /**
     * Source of the LayoutInflater and the Glide lifecycle scope for all rows.
     */
    public Context mContext;

    public XMJLYAdapter(Context mContext, OnChoiceClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;

    }

    /**
     * Null is allowed; taps are then ignored by callOnChoiceClick.
     */
    public OnChoiceClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.xmjly_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final XMJLEntity.Item data) {
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            Glide.with(mContext).asBitmap().load(data.avatar_url).into(holder.img_goodhead);
            holder.tv_time.setText(data.create_date);
            // Only the project number gets a fixed label prefix; the other fields are shown
            // exactly as they arrive.
            holder.tv_pronum.setText("项目编号：" + data.project_sn);
            holder.tv_goodms.setText(data.name);
            holder.tv_money.setText(data.sale_price);
            holder.tv_ysfs.setText(data.sales);
            holder.tv_cdnum.setText(data.vouchers);

            // Handlers are reattached on each bind and capture the final data parameter, so a
            // recycled row reports the item it now displays.
            holder.rela_pzgl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnChoiceClick(listener, 1, data);
                }
            });
            holder.rela_cxxmry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnChoiceClick(listener, 2, data);
                }
            });

        }
    }


    /**
     * A dispatch helper: it calls onClick with the given id and item, or does
     * nothing when listener is null.
     */
    public void callOnChoiceClick(OnChoiceClickListener listener, int id, XMJLEntity.Item item) {
        if (listener != null) {
            listener.onClick(id, item);
        }
    }

    /**
     * Implementers switch on id to tell which row area was tapped; the item passed is the entity
     * bound to that row.
     */
    public interface OnChoiceClickListener {
        public void onClick(int id, XMJLEntity.Item item);
    }


    /**
     * Caches the row's child views; the fields are package-private and only onBind in this adapter
     * reads them.
     */
    public class ViewHolder extends BaseRecyclerAdapter<XMJLEntity.Item>.Holder {


        CustomRoundAngleImageView img_goodhead;
        TextView tv_pronum;
        TextView tv_time;
        TextView tv_goodms;
        TextView tv_money;
        RelativeLayout rela_pzgl;

        TextView tv_ysfs;
        RelativeLayout rela_cxxmry;
        TextView tv_cdnum;

        public ViewHolder(View itemView) {
            super(itemView);
            img_goodhead = itemView.findViewById(R.id.img_goodhead);
            tv_pronum = itemView.findViewById(R.id.tv_pronum);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_goodms = itemView.findViewById(R.id.tv_goodms);
            tv_money = itemView.findViewById(R.id.tv_money);
            rela_pzgl = itemView.findViewById(R.id.rela_pzgl);

            tv_ysfs = itemView.findViewById(R.id.tv_ysfs);
            rela_cxxmry = itemView.findViewById(R.id.rela_cxxmry);
            tv_cdnum = itemView.findViewById(R.id.tv_cdnum);

        }

    }
}
