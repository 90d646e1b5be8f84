/*
 * Binds ZDEntity.Item records into adapter_zd_item rows of a RecyclerView through
 * BaseRecyclerAdapter. For each item, onBind writes the formatted creation time, an amount whose
 * sign and colour follow is_in, a name and an icon picked by account_type. A row whose detail_url
 * passes StringUtil.isNotNull shows an arrow and opens that link in X5WebViewActivity on tap. The
 * ViewHolder built in onCreate caches the child views so binding does no lookups.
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

public class MYZDAdapter extends BaseRecyclerAdapter<ZDEntity.Item> {

    private Context mContext;

    public MYZDAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // The parent supplies layout params, while attachToRoot is false because the RecyclerView
        // adds the row itself.
        View item = LayoutInflater.from(mContext).inflate(R.layout.adapter_zd_item, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, int RealPosition, final ZDEntity.Item data) {
        // Rows not built by this adapter, and null items, are left unchanged.
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            if (data != null) {
                // Uses Tools.TimeStamp2Date with this date-and-time pattern to show create_ts.
                holder.tv_date.setText(Tools.TimeStamp2Date(data.create_ts, "yyyy-MM-dd HH:mm:ss"));
                // is_in is parsed as an int, and non-numeric text throws. For example, is_in "0"
                // with money "30" shows "-30" in fontcolor6, while is_in "1" shows "+30" in
                // main_price.
                holder.tv_money.setText(Integer.parseInt(data.is_in) == 1 ? "+" + data.money : "-" + data.money);
                holder.tv_money.setTextColor(Integer.parseInt(data.is_in) == 1 ? mContext.getResources().getColor(R.color.main_price) : mContext.getResources().getColor(R.color.fontcolor6));
                holder.tv_type.setText(data.name);
                // Setting or clearing the listener in both branches keeps a reused holder from
                // carrying the previous item's tap action and arrow.
                if (StringUtil.isNotNull(data.detail_url)) {
                    holder.img_nex.setVisibility(View.VISIBLE);
                    holder.rl_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap uses the detail_url of the item this row was bound to.
                            X5WebViewActivity.startZDXQ(mContext, data.detail_url,false);
                        }
                    });
                } else {
                    holder.img_nex.setVisibility(View.GONE);
                    holder.rl_item.setOnClickListener(null);
                }
                // Codes 1 and 4 show the same drawable, and 2 and 3 have their own. Any other code
                // leaves the icon from the previous binding, and non-numeric text makes parseInt
                // throw.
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
