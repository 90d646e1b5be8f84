/*
 * Binds voucher items into read-only cards from the pzglyz_item layout, adding a formatted phone
 * number to the usual image, title, project number, quantity, price and description. Each bind
 * only sets view content; no listeners are attached.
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
import com.sydavan.yunkufang.modle.entity.MyThpzEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class PZGLYSAdapter extends BaseRecyclerAdapter<MyThpzEntity.Item> {
 public Context mContext;


    public PZGLYSAdapter( Context context){
        this.mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pzglyz_item, parent,false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, MyThpzEntity.Item data) {
        if (holder instanceof ViewHolder) {
            final ViewHolder holder_item = (ViewHolder) holder;

            Glide.with(mContext).asBitmap().load(data.avatar_url)
                    .into(holder_item.img_goodhead);
            holder_item.tv_title.setText(data.name);


           holder_item.pro_num.setText("项目编号："+data.project_sn);
           // The count is shown as a multiplier, e.g. a count of 2 becomes "×2" followed by the
           // unit suffix.
           holder_item.tv_fx.setText("×"+data.count+"份");

           holder_item.tv_money.setText(data.price);
           holder_item.tv_des.setText(data.voucher_desc);
            // give_phone is passed through StringUtil.phoneNum before display, so its on-screen
            // form depends on that helper.
            holder_item.phone.setText(StringUtil.phoneNum(data.give_phone));

        }
    }
    public class ViewHolder extends Holder {
        CustomRoundAngleImageView img_goodhead;
        TextView pro_num;
        TextView phone;
        TextView tv_fx;
        TextView tv_title;
        TextView tv_money;
        TextView tv_des;

        public ViewHolder(View itemView) {
            super(itemView);
            img_goodhead =  itemView.findViewById(R.id.img_goodhead);
            // The phone field is bound to the view whose id is sy_num, so any layout change to
            // sy_num also changes where the phone text appears.
            phone =  itemView.findViewById(R.id.sy_num);
            tv_fx =  itemView.findViewById(R.id.tv_fx);
            tv_title =  itemView.findViewById(R.id.tv_title);
            tv_money =  itemView.findViewById(R.id.tv_money);
            tv_des =  itemView.findViewById(R.id.tv_des);
            pro_num=itemView.findViewById(R.id.pro_num);

        }
    }
}
