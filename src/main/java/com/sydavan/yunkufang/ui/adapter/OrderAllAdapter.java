/*
 * Shows purchase orders, one row each with goods image, order number, title, price, quantity and
 * paid amount. onBind sets the status text, colour and the two action buttons from the order's
 * status code. Every click goes through callOnStateClick to the single OnStateClickListener
 * with a flag for the control tapped. For the buttons, the text currently on the button is also
 * passed, so the receiver can tell actions apart by label.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.PTOrderEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class OrderAllAdapter extends BaseRecyclerAdapter<PTOrderEntity.Item> {
    public Context mContext;
    /**
     * Receives every row action; a null listener turns all taps into no-ops.
     */
    public OnStateClickListener listener;

    public OrderAllAdapter(Context mContext, OnStateClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.orderall_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    public interface OnStateClickListener{
        /**
         * type is 1 for the left button, 2 for the right button and 3 for the copy icon; res is
         * the button's label, or the trimmed order number for type 3.
         */
        public void onOperate(int type, PTOrderEntity.Item item, String res);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final PTOrderEntity.Item data) {
        if(viewHolder instanceof ViewHolder){
            final ViewHolder holder = (ViewHolder)viewHolder;
            Glide.with(mContext).asBitmap().load(data.avatar_url).into(holder.img_goodhead);
            holder.order_num.setText(data.order_num);
            // status must parse as an integer; each case shows or hides the paid amount, the
            // bottom button bar and the left button, and sets the button labels that clicks later
            // report. For example, status "2" shows both buttons as "查看物流" and "确认收货", so tapping
            // the right one calls onOperate(2, item, "确认收货").
            switch (Integer.parseInt(data.status)){
                // The unpaid-style state shows both buttons, labelled "取消" and "付款".
                case 0 :
                    holder.tv_left_btn.setVisibility(View.VISIBLE);
                    holder.tv_paymoney.setVisibility(View.VISIBLE);
                    holder.linear_bottom.setVisibility(View.VISIBLE);
                    holder.tv_order_state.setText(data.status_name);
                    holder.tv_order_state.setTextColor(mContext.getResources().getColor(R.color.jhs));
                    holder.tv_left_btn.setText("取消");
                    holder.tv_right_btn.setText("付款");
                    break;
                case 1 :
                    holder.tv_paymoney.setVisibility(View.VISIBLE);
                    holder.tv_order_state.setText(data.status_name);
                    holder.tv_order_state.setTextColor(mContext.getResources().getColor(R.color.jhs));
                    // Statuses 1, 6 and 7 hide the whole bottom bar, so neither button can be
                    // tapped.
                    holder.linear_bottom.setVisibility(View.GONE);
                    break;
                case 2 :
                    holder.tv_paymoney.setVisibility(View.VISIBLE);
                    holder.tv_left_btn.setVisibility(View.VISIBLE);
                    holder.linear_bottom.setVisibility(View.VISIBLE);
                    holder.tv_order_state.setText(data.status_name);
                    holder.tv_order_state.setTextColor(mContext.getResources().getColor(R.color.jhs));
                    holder.tv_left_btn.setText("查看物流");
                    holder.tv_right_btn.setText("确认收货");
                    break;
                // Only the right button is shown, labelled "退差额".
                case 4 :
                    holder.tv_paymoney.setVisibility(View.VISIBLE);
                    holder.linear_bottom.setVisibility(View.VISIBLE);
                    holder.tv_order_state.setText(data.status_name);
                    holder.tv_order_state.setTextColor(mContext.getResources().getColor(R.color.jhs));
                    holder.tv_left_btn.setVisibility(View.GONE);
                    holder.tv_right_btn.setText("退差额");
                    break;
                case 5 :
                    // Status 5 is the only case that hides the paid amount; it offers a single
                    // "重新下单" button.
                    holder.tv_paymoney.setVisibility(View.GONE);
                    holder.linear_bottom.setVisibility(View.VISIBLE);
                    holder.tv_order_state.setText(data.status_name);
                    // Statuses 5 and 6 use fontcolor6 for the status text; the other handled
                    // statuses use jhs.
                    holder.tv_order_state.setTextColor(mContext.getResources().getColor(R.color.fontcolor6));
                    holder.tv_left_btn.setVisibility(View.GONE);
                    holder.tv_right_btn.setText("重新下单");
                    break;
                case 6 :
                    holder.tv_paymoney.setVisibility(View.VISIBLE);
                    holder.tv_order_state.setText(data.status_name);
                    holder.tv_order_state.setTextColor(mContext.getResources().getColor(R.color.fontcolor6));
                    holder.linear_bottom.setVisibility(View.GONE);
                    break;
                case 7:
                default:
                    holder.tv_paymoney.setVisibility(View.VISIBLE);
                    holder.tv_order_state.setText(data.status_name);
                    holder.tv_order_state.setTextColor(mContext.getResources().getColor(R.color.jhs));
                    holder.linear_bottom.setVisibility(View.GONE);
                    break;
            }

            holder.tv_title.setText(data.goods_name);
            holder.tv_money.setText(data.money);
            holder.sy_num.setText("x" + data.num);
            // The paid amount text is set for every status, even when a case above has hidden it.
            holder.tv_paymoney.setText("实付：" + data.real_money);

            holder.img_copu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the order number back from the view and trims it, so the receiver gets
                    // what is displayed rather than the raw field.
                    callOnStateClick(listener, 3, data, holder.order_num.getText().toString().trim());
                }
            });

            holder.tv_left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is read at tap time, so it reflects the status of the item bound
                    // to this holder most recently.
                    callOnStateClick(listener, 1, data, holder.tv_left_btn.getText().toString());
                }
            });

            holder.tv_right_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener, 2, data, holder.tv_right_btn.getText().toString());
                }
            });
        }
    }

    public class ViewHolder extends Holder {
        CustomRoundAngleImageView img_goodhead;
        TextView order_num;
        TextView tv_order_state;
        TextView tv_title;
        TextView tv_money;
        TextView sy_num;
        TextView tv_paymoney;
        TextView tv_total_money;
        TextView tv_left_btn;
        TextView tv_right_btn;
        ImageView img_copu;
        LinearLayout linear_bottom;
        public ViewHolder(View itemView) {
            super(itemView);
            img_goodhead = (CustomRoundAngleImageView)itemView.findViewById(R.id.img_goodhead);
            order_num = (TextView)itemView.findViewById(R.id.order_num);
            tv_order_state = (TextView)itemView.findViewById(R.id.tv_order_state);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            tv_money = (TextView)itemView.findViewById(R.id.tv_money);
            sy_num = (TextView) itemView.findViewById(R.id.sy_num);
            tv_paymoney = (TextView)itemView.findViewById(R.id.tv_paymoney);
            tv_left_btn = (TextView) itemView.findViewById(R.id.tv_left_btn);
            tv_right_btn = (TextView) itemView.findViewById(R.id.tv_right_btn);
            img_copu = (ImageView)itemView.findViewById(R.id.img_copu);
            linear_bottom = (LinearLayout)itemView.findViewById(R.id.linear_bottom);
        }
    }

    /**
     * Forwards immediately, and skips the call when the listener is null.
     */
    public void callOnStateClick(OnStateClickListener listener, int flag, PTOrderEntity.Item item, String result) {
        if (null != listener) {
            listener.onOperate(flag, item, result);
        }
    }

}
