/*
 * Shows TXJLEntity.Item rows as an amount in 元, a formatted creation time and a status text whose
 * colour depends on that text. onCreate always inflates txjl_item, and onBind fills the three
 * views.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.TXJLEntity;

public class TXJLAdapter extends BaseRecyclerAdapter<TXJLEntity.Item> {
    private Context mContext;

    public TXJLAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * 创建item的布局
     */
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.txjl_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * item的布局初始化
     */
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final TXJLEntity.Item data) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // A null entry leaves the recycled row showing whatever it was last bound with.
            if (data != null) {
                holder.tv_txmoney.setText(data.money + "元");
                // Tools.TimeStamp2Date formats create_ts down to the second.
                holder.tv_time.setText(Tools.TimeStamp2Date(data.create_ts, "yyyy-MM-dd HH:mm:ss"));
                holder.tv_state.setText(data.status);
                // status must be non-null here. Only the exact text "处理中" gets the jhs colour;
                // every other status, including an empty one, gets main_ys.
                if (data.status.equals("处理中")) {
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.jhs));
                } else {
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.main_ys));
                }
            }
        }
    }

    /**
     * Holds the three text views, found once at row creation.
     */
    public class ViewHolder extends BaseRecyclerAdapter<TXJLEntity.Item>.Holder {
        TextView tv_txmoney;
        TextView tv_time;
        TextView tv_state;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_txmoney = (TextView) itemView.findViewById(R.id.tv_txmoney);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }
}
