/*
 * Shows RGEntity.Item entries in jxqrg_item rows with an image, name, sale price, sold count,
 * project number and a buy-state label. A data list holding exactly one null element is the empty
 * case, and onCreate then inflates item_null instead. is_sold_out switches between the priced
 * display and a larger sold-out label. A row becomes clickable only if setOnItemClickListener was
 * called before that row was bound.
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
import com.sydavan.yunkufang.modle.entity.RGEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class JXQRGAdapter extends BaseRecyclerAdapter<RGEntity.Item> {
    public Context mContext;
    private OnItemClickListener mListener;

    public JXQRGAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view;
        // The layout is chosen from the whole data list, not from viewType. Every row created
        // while the list is [null] gets the placeholder, and every other row gets jxqrg_item.
        if (getDatas().size() == 1 && getDatas().get(0) == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_null, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.jxqrg_item, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, RGEntity.Item data) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            Glide.with(mContext).asBitmap().load(data.avatar_url).into(holder.img_head);
            holder.tv_title.setText(data.name);
            holder.tv_money.setText(data.sale_price);
            // For example, pay_num 12 gives the prefix, 12 and the unit suffix.
            holder.tv_ysnum.setText("已售" + data.pay_num + "份");
            holder.tv_number.setText("项目编号：" + data.number);

            // Appending "" turns is_sold_out into text whatever its type. The text must then parse
            // as an int, or NumberFormatException is thrown.
            int buyStatus = Integer.parseInt(data.is_sold_out+"");
            // Both cases set visibility, text and size, because a recycled row may still carry the
            // other state. For example, a row showing the sold-out label at size 16 goes back to
            // the unit text at size 12. Values other than 0 and 1 leave the views as a previous
            // bind left them.
            switch (buyStatus){
                case 0://可购买
                    holder.tv_money.setVisibility(View.VISIBLE);
                    holder.tv.setVisibility(View.VISIBLE);
                    holder.tv_bj.setText("元/份");
                    holder.tv_bj.setTextSize(12);
                    break;
                case 1://售罄
                    holder.tv_money.setVisibility(View.GONE);
                    holder.tv.setVisibility(View.GONE);
                    holder.tv_bj.setText("售罄");
                    holder.tv_bj.setTextSize(16);
                    break;
            }

            // Returning early skips only the click setup, because everything else has already been
            // bound above.
            if (mListener == null) return;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(data);
                }
            });


        }
    }

    public class ViewHolder extends BaseRecyclerAdapter<RGEntity.Item>.Holder {
        CustomRoundAngleImageView img_head;
        TextView tv_title;
        TextView tv_money;
        TextView tv_bj;
        TextView tv;
        TextView tv_ysnum;
        TextView tv_number;

        public ViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_bj = itemView.findViewById(R.id.tv_bj);
            tv = itemView.findViewById(R.id.tv);
            tv_ysnum = itemView.findViewById(R.id.tv_ysnum);
            tv_number = itemView.findViewById(R.id.tv_number);
        }
    }

    //设置点击监听器
    public void setOnItemClickListener(OnItemClickListener li) {
        // Only rows bound after this call pick up the new listener; rows already on screen keep
        // the state from their last bind.
        mListener = li;
    }

    /**
     * Receives the tapped row's item as it was when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(RGEntity.Item item);
    }
}
