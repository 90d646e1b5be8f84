/*
 * Binds XMJLEntity.Item rows into the xmjlz_item layout and adds a countdown label driven by
 * count_down_s. onBind shows the label only while that value is positive and formats it into hours
 * and minutes via hmtohm. Taps on the label go to OnEditClickListener.onEdit, while taps on tv_yl
 * go through OnStateClickListener with id 1. Both listeners are supplied once at construction and
 * shared by all rows.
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

public class XMJLZAdapter extends BaseRecyclerAdapter<XMJLEntity.Item> {
    public Context mContext;

    public XMJLZAdapter(Context mContext, OnStateClickListener listener, OnEditClickListener listener1) {
        this.mContext = mContext;
        this.listener = listener;
        this.listener1 = listener1;

    }

    public OnStateClickListener listener;
    /**
     * Receives the whole item when the countdown label is tapped; no id is passed because there is
     * only one edit action.
     */
    OnEditClickListener listener1;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.xmjlz_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final XMJLEntity.Item data) {
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            Glide.with(mContext).asBitmap().load(data.avatar_url).into(holder.img_head);

            holder.tv_name.setText(data.name);
            holder.tv_createtime.setText("提交时间：" + data.create_date);
            // Zero or negative remaining seconds hide the label with GONE, which also frees its
            // layout space; the text is still set on the next line even when the label is hidden.
            holder.tv_time.setVisibility(data.count_down_s <= 0 ? View.GONE : View.VISIBLE);
            // Seconds are widened to long milliseconds before multiplying, so large counts cannot
            // overflow int; for example, 3725 s becomes 3,725,000 ms before formatting.
            holder.tv_time.setText("剩" + hmtohm(data.count_down_s * 1000L) + "不可编辑");
            holder.tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener1.onEdit(data);
                }
            });

            holder.tv_yl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener, 1, data);

                }
            });

        }
    }

    public void callOnStateClick(OnStateClickListener listener, int id, XMJLEntity.Item item) {
        if (listener != null) {
            listener.onOperate(id, item);
        }
    }

    public interface OnStateClickListener {
        public void onOperate(int id, XMJLEntity.Item item);
    }
    public interface OnEditClickListener {
        public void onEdit(XMJLEntity.Item item);
    }


    public class ViewHolder extends BaseRecyclerAdapter<XMJLEntity.Item>.Holder {


        CustomRoundAngleImageView img_head;
        TextView tv_name;
        TextView tv_time;
        TextView tv_createtime;

        TextView tv_yl;

        public ViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_yl = itemView.findViewById(R.id.tv_yl);
            tv_createtime = itemView.findViewById(R.id.tv_createtime);

        }

    }

    /**
     * Turns milliseconds into an hours-and-minutes string, dropping seconds and never wrapping
     * hours into days. Integer division does the work: for i = 3,725,000, hour = 1 and min =
     * (3,725,000 - 3,600,000) / 60,000 = 2.
     */
    public String hmtohm(long i) {
        long hour = i / 3600000;
        long min = (i - 3600000 * hour) / 60000;

        String dateStringformat;
        // Minutes below 10 get a leading zero so the minute part always has two digits, giving
        // 1小时02分 for the example above.
        if (min < 10) {
            dateStringformat = hour + "小时0" + min + "分";
        } else {
            dateStringformat = hour + "小时" + min + "分";
        }


        return dateStringformat;

    }
}
