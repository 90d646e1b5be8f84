/*
 * Binds JYSCEntity.Item records to jysc_item rows. Each row shows two images (user_avatar_url and
 * avatar_url), the mobile number formatted by StringUtil.phoneNum, and the project number, name,
 * price, voucher description and remaining share count. There is a single layout and no click
 * handling, so the adapter keeps only the Context used for inflation and for Glide.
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
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.modle.entity.JYSCEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class JYSCAdapter extends BaseRecyclerAdapter<JYSCEntity.Item> {
    public Context mContext;

    public JYSCAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.jysc_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, JYSCEntity.Item data) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // The two Glide loads run independently, one per image view, and either may finish
            // first.
            Glide.with(mContext).asBitmap().load(data.user_avatar_url).into(holder.img_head);
            Glide.with(mContext).asBitmap().load(data.avatar_url).into(holder.img_good);
            // How mobile is formatted is decided by StringUtil.phoneNum; this adapter only
            // displays the result.
            holder.tv_xmphone.setText(StringUtil.phoneNum(data.mobile));
            holder.tv_xmnum.setText("项目编号：" + data.number);
            holder.tv_name.setText(data.name);
            holder.tv_price.setText(data.price);
            holder.tv_gooddes.setText(data.voucher_desc);

            holder.tv_gooddes.setText(data.voucher_desc);
            // For example, residue 7 gives the prefix, 7 and the unit suffix.
            holder.tv_synum.setText("余" + data.residue + "份");
        }

    }

    /**
     * Looks up all eight child views once per inflated row, and onBind writes each of them on
     * every bind.
     */
    public class ViewHolder extends BaseRecyclerAdapter<JYSCEntity.Item>.Holder {
        CustomRoundAngleImageView img_head;
        CustomRoundAngleImageView img_good;
        TextView tv_xmphone;
        TextView tv_xmnum;
        TextView tv_name;
        TextView tv_price;
        TextView tv_gooddes;
        TextView tv_synum;

        public ViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            img_good = itemView.findViewById(R.id.img_good);
            tv_xmphone = itemView.findViewById(R.id.tv_xmphone);
            tv_xmnum = itemView.findViewById(R.id.tv_xmnum);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_gooddes = itemView.findViewById(R.id.tv_gooddes);
            tv_synum = itemView.findViewById(R.id.tv_synum);
        }
    }

}
