/*
 * Lists YXEntity.YXRGEntity.Item products in the jxqrgyx_item layout, showing an avatar, a name, a
 * price in a font set by FontUtil, a sold count and a number. is_sold_out chooses between a priced
 * state and a sold-out state by toggling the price views and rewriting tv_bj. A list holding a
 * single null entry switches inflation to the item_null placeholder layout.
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
import com.sydavan.yunkufang.framwork.utils.FontUtil;
import com.sydavan.yunkufang.modle.entity.YXEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class YXAdapter extends BaseRecyclerAdapter<YXEntity.YXRGEntity.Item> {

    public Context mContext;

    public YXAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view;
        // The check reads the whole data list, not the row, so every row created while the list is
        // exactly one null element uses item_null; any other list, including an empty one, uses
        // jxqrgyx_item.
        if (getDatas().size() == 1 && getDatas().get(0) == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_null, parent, false);

        } else {

            view = LayoutInflater.from(mContext).inflate(R.layout.jxqrgyx_item, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final YXEntity.YXRGEntity.Item data) {
        if (viewHolder instanceof ViewHolder) {

            final ViewHolder holder = (ViewHolder) viewHolder;
            Glide.with(mContext).asBitmap().load(data.avatar_url).into(holder.img_head);

            holder.tv_title.setText(data.name);
            // Applies the font before the text is set; setText does not reset the typeface.
            FontUtil.setTextABW(mContext, holder.tv_money);
            holder.tv_money.setText(data.sale_price);
            holder.tv_ysnum.setText("已售" + data.pay_num + "份");
            holder.tv_number.setText("项目编号：" + data.number);
            // Concatenating with an empty string turns is_sold_out into text before parsing, so
            // this works for any field type that prints as an integer; anything else throws
            // NumberFormatException.
            int res = Integer.parseInt(data.is_sold_out + "");

            // Only 0 and 1 are handled; any other value leaves these views as they were after the
            // holder's previous bind.
            switch (res) {

                // Available: the price and tv stay visible, and tv_bj shows a per-unit suffix at
                // 12sp.
                case 0:
                    holder.tv_money.setVisibility(View.VISIBLE);
                    holder.tv.setVisibility(View.VISIBLE);
                    holder.tv_bj.setText("元/份");
                    holder.tv_bj.setTextSize(12);
                    break;
                // Sold out: the price and tv become GONE, and tv_bj alone shows the sold-out text
                // at the larger 16sp.
                case 1:
                    holder.tv_money.setVisibility(View.GONE);
                    holder.tv.setVisibility(View.GONE);
                    holder.tv_bj.setText("售罄");
                    holder.tv_bj.setTextSize(16);
                    break;

            }
        }
    }

    /**
     * Caches the row's child views once per holder so onBind can fill them directly.
     */
    public class ViewHolder extends BaseRecyclerAdapter<YXEntity.YXRGEntity.Item>.Holder {


        CustomRoundAngleImageView img_head;
        TextView tv_title, tv_money, tv_bj, tv, tv_ysnum;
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
}
