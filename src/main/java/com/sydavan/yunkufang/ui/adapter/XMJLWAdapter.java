/*
 * Binds XMJLEntity.Item rows into the xmjlw_item layout for a RecyclerView driven by
 * BaseRecyclerAdapter, which calls onCreate to inflate a row and onBind to fill it. Each row shows
 * an avatar loaded with Glide, a name, a labelled creation date and two counts. Tapping tv_yl
 * forwards the row's item, with id 1, to the OnStateClickListener given at construction.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.XMJLEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class XMJLWAdapter extends BaseRecyclerAdapter<XMJLEntity.Item> {
    /**
     * Used both to inflate rows and as the Glide request scope, so it must stay valid for as long
     * as the adapter binds rows.
     */
    public Context mContext;

    public XMJLWAdapter(Context mContext, OnStateClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;

    }

    /**
     * May be null; callOnStateClick then drops the tap without effect.
     */
    public OnStateClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.xmjlw_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final XMJLEntity.Item data) {
        // The type check ensures only this adapter's own holders are filled; any other holder type
        // is left untouched.
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            Glide.with(mContext).asBitmap().load(data.avatar_url).into(holder.img_head);

            holder.tv_name.setText(data.name);
            holder.tv_createtime.setText("提交时间：" + data.create_date);
            holder.tv_zannum.setText(data.votes_num);
            holder.tv_thqnum.setText(data.support_num);

            // A fresh listener is attached on every bind, so a recycled row reports the item it
            // currently shows rather than one bound earlier.
            holder.tv_yl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener, 1, data);

                }
            });

        }
    }

    /**
     * Sends one event to the listener passed in and does nothing when that listener is null.
     */
    public void callOnStateClick(OnStateClickListener listener, int id, XMJLEntity.Item item) {
        if (listener != null) {
            listener.onOperate(id, item);
        }
    }

    public interface OnStateClickListener {
        public void onOperate(int id, XMJLEntity.Item item);
    }


    /**
     * Looks up every child view once, when the holder is created, so onBind avoids repeated
     * findViewById calls.
     */
    public class ViewHolder extends BaseRecyclerAdapter<XMJLEntity.Item>.Holder {


        CustomRoundAngleImageView img_head;
        TextView tv_name;
        TextView tv_createtime;
        TextView tv_zannum;
        TextView tv_thqnum;
        TextView tv_yl;

        public ViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_createtime = itemView.findViewById(R.id.tv_createtime);
            tv_zannum = itemView.findViewById(R.id.tv_zannum);
            tv_thqnum = itemView.findViewById(R.id.tv_thqnum);
            tv_yl = itemView.findViewById(R.id.tv_yl);

        }

    }
}
