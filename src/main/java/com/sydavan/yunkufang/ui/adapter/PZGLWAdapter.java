/*
 * Binds voucher items into a card list where each card carries three action buttons. Every bind
 * loads the item image, fills the title, project number, sellable count, price and description,
 * and wires the three buttons. Each button reports the same item to the constructor's
 * OnStateClickListener, tagged with a distinct integer code.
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
import com.sydavan.yunkufang.modle.entity.MyThpzEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class PZGLWAdapter extends BaseRecyclerAdapter<MyThpzEntity.Item> {
 public  Context mContext;
 /**
  * Receives every button tap; may be null, in which case taps do nothing.
  */
 public  OnStateClickListener listener;


    public PZGLWAdapter(Context context, OnStateClickListener listener){
        this.mContext=context;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pzglw_item, parent,false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, MyThpzEntity.Item data) {
        if (holder instanceof ViewHolder) {
            final ViewHolder holder_item = (ViewHolder) holder;

            // No placeholder or error image is given, so a recycled view may briefly show the
            // previous item's image until this load completes.
            Glide.with(mContext).asBitmap().load(data.avatar_url)
                    .into(holder_item.img_goodhead);
            holder_item.tv_title.setText(data.name);

           // Project number and count are each concatenated after a fixed label; a count of 5
           // renders as the label, then "5", then the unit suffix.
           holder_item.pro_num.setText("项目编号："+data.project_sn);
           holder_item.sy_num.setText("可售 "+data.count+"份");

           holder_item.tv_money.setText(data.price);
           holder_item.tv_des.setText(data.voucher_desc);

           // Button codes: tv_zy sends 1, tv_dh sends 2 and tv_gs sends 3; callers of onOperate
           // must branch on these exact values.
           holder_item.tv_zy.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   callOnStateClick(listener,1,data);
               }
           });
           holder_item.tv_dh.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   callOnStateClick(listener,2,data);
               }
           });
           holder_item.tv_gs.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   callOnStateClick(listener,3,data);
               }
           });

        }
    }
    /**
     * Forwards a tap to the listener with its code and item; a null listener makes this a no-op.
     */
    public void callOnStateClick(OnStateClickListener listener,int state,MyThpzEntity.Item model) {
        if (listener != null) {
            listener.onOperate(state,model);
        }
    }
    /**
     * state is always one of 1, 2 or 3 when called from onBind.
     */
    public interface OnStateClickListener{

        void  onOperate(int state, MyThpzEntity.Item model);
    }
    /**
     * Holds the card's views looked up once from pzglw_item, including the three action buttons
     * wired in onBind.
     */
    public class ViewHolder extends Holder {
        CustomRoundAngleImageView img_goodhead;
        TextView pro_num;
        TextView sy_num;
        TextView tv_title;
        TextView tv_money;
        TextView tv_des;
        TextView tv_gs;
        TextView tv_zy;
        TextView tv_dh;

        public ViewHolder(View itemView) {
            super(itemView);
            img_goodhead =  itemView.findViewById(R.id.img_goodhead);
            pro_num =  itemView.findViewById(R.id.pro_num);
            sy_num =  itemView.findViewById(R.id.sy_num);
            tv_title =  itemView.findViewById(R.id.tv_title);
            tv_money =  itemView.findViewById(R.id.tv_money);
            tv_des =  itemView.findViewById(R.id.tv_des);

            tv_gs = itemView.findViewById(R.id.tv_gs);
            tv_zy= itemView.findViewById(R.id.tv_zy);
            tv_dh =  itemView.findViewById(R.id.tv_dh);


        }
    }
}
