/*
 * Shows ZDEntity.Item records in a RecyclerView through BaseRecyclerAdapter. Each row shows a
 * date, a signed and coloured amount, a name and a type icon. When a detail link exists, the row
 * also shows an arrow, and a tap opens the link in X5WebViewActivity. onCreate inflates
 * adapter_zd_item and wraps it in a ViewHolder that looks up the child views once, and onBind then
 * fills those fields from each item.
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
import com.sydavan.yunkufang.modle.entity.ZDEntity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;

public class MYCXZDAdapter extends BaseRecyclerAdapter<ZDEntity.Item> {

    private Context mContext;

    public MYCXZDAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params
        // and leaves attaching to the RecyclerView.
        View item = LayoutInflater.from(mContext).inflate(R.layout.adapter_zd_item, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, int RealPosition, final ZDEntity.Item data) {
        // Holders of any other type, and null items, are skipped and left as they were.
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            if (data != null) {
                // create_ts is formatted by Tools.TimeStamp2Date with this pattern, down to
                // seconds.
                holder.tv_date.setText(Tools.TimeStamp2Date(data.create_ts, "yyyy-MM-dd HH:mm:ss"));
                // is_in must be a numeric string or parseInt throws. A value of 1 gives a plus
                // sign and the main_price colour, and anything else gives a minus sign and
                // fontcolor6, so money "50" with is_in "1" shows "+50".
                holder.tv_money.setText(Integer.parseInt(data.is_in) == 1 ? "+" + data.money : "-" + data.money);
                holder.tv_money.setTextColor(Integer.parseInt(data.is_in) == 1 ? mContext.getResources().getColor(R.color.main_price) : mContext.getResources().getColor(R.color.fontcolor6));
                holder.tv_type.setText(data.name);
                // The else branch clears the click listener because holders are recycled, and a
                // listener left from an earlier row with a link would otherwise open that row's
                // page.
                if (StringUtil.isNotNull(data.detail_url)) {
                    holder.img_nex.setVisibility(View.VISIBLE);
                    holder.rl_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the detail_url captured from this item when the row was bound.
                            X5WebViewActivity.startZDXQ(mContext, data.detail_url,false);
                        }
                    });
                } else {
                    holder.img_nex.setVisibility(View.GONE);
                    holder.rl_item.setOnClickListener(null);
                }
                // account_type is parsed the same way and throws on non-numeric text. Codes 1 and
                // 4 share one drawable, and any other code leaves the icon from the holder's
                // previous binding.
                switch (Integer.parseInt(data.account_type)) {
                    case 1:
                        holder.img_zd_item.setImageResource(R.drawable.thq_jilu);
                        break;
                    case 2:
                        holder.img_zd_item.setImageResource(R.drawable.fb_zdicon);
                        break;
                    case 3:
                        holder.img_zd_item.setImageResource(R.drawable.gq_jilu);
                        break;
                    case 4:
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
