/*
 * Binds balance-ledger rows of ZDEntity.Item to a RecyclerView, showing for each entry its date
 * and time, name, running total and a signed, colored amount. The direction comes from is_in: "1"
 * is money in, any other integer is money out.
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
import com.sydavan.yunkufang.modle.entity.ZDEntity;

public class FHAdapter extends BaseRecyclerAdapter<ZDEntity.Item> {
    private Context mContext;

    public FHAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_fh_item, parent, false);
        ViewHolder mHolder = new ViewHolder(v);
        return mHolder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, ZDEntity.Item data) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // A null item is skipped, so a recycled row keeps its previous contents.
            if (data != null) {
                // create_ts is formatted to seconds, for example as "2020-01-01 08:30:00" in that
                // pattern.
                holder.tv_date.setText(Tools.TimeStamp2Date(data.create_ts, "yyyy-MM-dd HH:mm:ss"));

                // The sign is prepended to the money text. With is_in "1" and money "20.00" the
                // row shows "+20.00", and otherwise it shows "-20.00". A non-numeric is_in throws
                // NumberFormatException.
                holder.tv_money.setText(Integer.parseInt(data.is_in) == 1 ? "+" + data.money : "-" + data.money);
                // Money coming in uses the main_price color, and money going out uses fontcolor6.
                holder.tv_money.setTextColor(Integer.parseInt(data.is_in) == 1 ? mContext.getResources().getColor(R.color.main_price) : mContext.getResources().getColor(R.color.fontcolor6));
                holder.tv_type.setText(data.name);
                holder.tv_total_money.setText(data.total_money);
            }
        }
    }

    public class ViewHolder extends BaseRecyclerAdapter.Holder {
        TextView tv_total_money;
        TextView tv_date;
        TextView tv_money;
        TextView tv_type;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_total_money = itemView.findViewById(R.id.tv_total_money);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_money = itemView.findViewById(R.id.tv_money);
        }
    }

}
