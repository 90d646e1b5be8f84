/*
 * Binds incoming payment records into a list, showing the payer's name and avatar, a formatted
 * timestamp and a positive amount. When a record carries a detail URL, the row shows an arrow icon
 * and opens that URL in X5WebViewActivity on tap. Null records leave the recycled row untouched.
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

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.JYJLEntity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.view.CircleImageView;

public class SKJLAdapter extends BaseRecyclerAdapter<JYJLEntity.JYJLItem> {
    private Context mContext;

    public SKJLAdapter(Context context){
        this.mContext=context;
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_sk_item, parent,false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition,  JYJLEntity.JYJLItem data) {
        if (holder instanceof ViewHolder) {
            ViewHolder holder_item = (ViewHolder) holder;

            if (data!=null){
                // create_ts is turned into a date-time string using the pattern given here, via
                // Tools.TimeStamp2Date.
                holder_item.tv_date.setText(Tools.TimeStamp2Date(data.create_ts,"yyyy-MM-dd HH:mm:ss"));

            // Amounts are always shown with a leading plus sign, e.g. a money of 50 displays as
            // "+50".
            holder_item.tv_money.setText("+"+data.money);

            // Name and avatar come from the nested info object of the record.
            holder_item.tv_name.setText(data.info.name);
                Glide.with(mContext)
                        .asBitmap()
                        .load(data.info.avatar_url)
                        .into(holder_item.img_zd_item);

                // Only a detail_url accepted by StringUtil.isNotNull makes the row tappable and
                // shows the arrow icon.
                if (StringUtil.isNotNull(data.detail_url)) {
                    holder_item.img_nex.setVisibility(View.VISIBLE);
                    holder_item.rl_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The captured data supplies the URL, and false is passed as the third
                            // argument to startZDXQ.
                            X5WebViewActivity.startZDXQ(mContext, data.detail_url, false);
                        }
                    });
                } else {
                    holder_item.img_nex.setVisibility(View.GONE);
                    // The listener is cleared, not just the arrow hidden, because a recycled row
                    // would otherwise keep the previous record's tap handler and open the wrong
                    // page.
                    holder_item.rl_item.setOnClickListener(null);
                }
            }
        }

    }

    public class ViewHolder extends Holder {

        CircleImageView img_zd_item;
        ImageView img_nex;
        TextView tv_name;
        TextView tv_date;
        TextView tv_money;

        RelativeLayout rl_item;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_item=  itemView.findViewById(R.id.rl_item);
            img_zd_item =  itemView.findViewById(R.id.img_zd_item);
            img_nex =  itemView.findViewById(R.id.img_nex);
            tv_name =  itemView.findViewById(R.id.tv_name);
            tv_date =  itemView.findViewById(R.id.tv_date);
            tv_money =  itemView.findViewById(R.id.tv_money);
        }
    }
}
