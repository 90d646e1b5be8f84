/*
 * Shows JYJLEntity.JYJLItem records in a RecyclerView through BaseRecyclerAdapter, using the
 * adapter_zd_item row layout. Each row gets a formatted date, an amount signed and coloured by
 * is_in, a name and an icon chosen by account_type. When detail_url is present, the row also gets
 * an arrow and a tap that opens X5WebViewActivity. onCreate builds the ViewHolder with its cached
 * child views, and onBind writes one item into it.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.JYJLEntity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;

public class MYJYAdapter extends BaseRecyclerAdapter<JYJLEntity.JYJLItem> {

    private Context mContext;

    public MYJYAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since the RecyclerView
        // attaches the row itself.
        View item = LayoutInflater.from(mContext).inflate(R.layout.adapter_zd_item, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, int RealPosition, final JYJLEntity.JYJLItem data) {
        // Only this adapter's own ViewHolder with a non-null item is filled, and anything else is
        // left untouched.
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            if (data != null) {
                // Tools.TimeStamp2Date turns create_ts into text using this pattern, down to
                // seconds.
                holder.tv_date.setText(Tools.TimeStamp2Date(data.create_ts, "yyyy-MM-dd HH:mm:ss"));
                // parseInt requires is_in to be numeric text. With is_in "1" and money "12.5" the
                // row reads "+12.5" in main_price, and with any other number it reads "-12.5" in
                // fontcolor6.
                holder.tv_money.setText(Integer.parseInt(data.is_in) == 1 ? "+" + data.money : "-" + data.money);
                holder.tv_money.setTextColor(Integer.parseInt(data.is_in) == 1 ? mContext.getResources().getColor(R.color.main_price) : mContext.getResources().getColor(R.color.fontcolor6));
                holder.tv_type.setText(data.name);
                // Both branches set the arrow and the listener, so a recycled holder never keeps
                // the arrow or the tap target of an earlier item.
                if (StringUtil.isNotNull(data.detail_url)) {
                    holder.img_nex.setVisibility(View.VISIBLE);
                    holder.rl_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Launches X5WebViewActivity.startZDXQ with this item's detail_url and
                            // false.
                            X5WebViewActivity.startZDXQ(mContext, data.detail_url,false);
                        }
                    });
                } else {
                    holder.img_nex.setVisibility(View.GONE);
                    holder.rl_item.setOnClickListener(null);
                }

                // This adapter maps account_type codes 5 to 8 and throws on non-numeric text.
                // Codes 5 and 8 share one drawable, and unmatched codes keep whatever icon the
                // recycled holder already showed.
                switch (Integer.parseInt(data.account_type)) {
                    case 5:
                        holder.img_zd_item.setImageResource(R.drawable.thq_jilu);
                        break;
                    case 6:
                        holder.img_zd_item.setImageResource(R.drawable.rmb_icon);
                        break;
                    case 7:
                        holder.img_zd_item.setImageResource(R.drawable.gq_jilu);
                        break;
                    case 8:
                        holder.img_zd_item.setImageResource(R.drawable.thq_jilu);
                        break;
                    default:
                        break;
                }

            }
        }
    }

    public class ViewHolder extends Holder {
        RelativeLayout rl_item;
        ImageView img_zd_item;
        TextView tv_type;
        TextView tv_date;
        TextView tv_money;
        ImageView img_nex;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            img_zd_item = (ImageView) itemView.findViewById(R.id.img_zd_item);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            img_nex = itemView.findViewById(R.id.img_nex);
        }
    }
}
