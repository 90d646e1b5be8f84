/*
 * Shows a list of account records, each with a type name, a creation time, and an amount signed
 * and coloured by its direction. A row whose item has a detail_url gets a next-arrow, and tapping
 * it opens that URL through X5WebViewActivity.startZDXQ; rows without one show no arrow and ignore
 * taps.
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

public class ZDAdapter extends BaseRecyclerAdapter<ZDEntity.Item> {
    private Context mContext;
    public ZDAdapter(Context context){
        this.mContext=context;
    }
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.adapter_zd_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final ZDEntity.Item data) {
        if (viewHolder instanceof ViewHolder){
            ViewHolder holder= (ViewHolder) viewHolder;
            if (data!=null){
                // Holders are reused, so both branches set the arrow's visibility and the click
                // listener, leaving nothing from an earlier item.
                if (StringUtil.isNotNull(data.detail_url)){
                    holder.img_next.setVisibility(View.VISIBLE);
                    holder.rl_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            X5WebViewActivity.startZDXQ(mContext,data.detail_url,false);
                        }
                    });

                }else{
                    holder.img_next.setVisibility(View.GONE);
                    // Removing the listener stops a recycled row from opening the previous item's
                    // detail page.
                    holder.rl_item.setOnClickListener(null);
                }
                // create_ts is turned into a date string by Tools.TimeStamp2Date with the given
                // pattern.
                holder.tv_date.setText(Tools.TimeStamp2Date(data.create_ts, "yyyy-MM-dd HH:mm:ss"));
                // is_in must parse as an integer, or parseInt throws; 1 gives a "+" prefix, and
                // any other value gives "-", so is_in "1" with money 20 shows "+20".
                holder.tv_money.setText((Integer.parseInt(data.is_in)==1?"+":"-")+data.money+"");
                // Uses the same is_in test as the sign: incoming amounts take main_price, and all
                // others take fontcolor6.
                holder.tv_money.setTextColor(Integer.parseInt(data.is_in)==1? mContext.getResources().getColor(R.color.main_price) : mContext.getResources().getColor(R.color.fontcolor6));
                holder.tv_type.setText(data.name);
            }
        }
    }
    public class ViewHolder extends BaseRecyclerAdapter<ZDEntity.Item>.Holder{
        ImageView img_zd_item;
        TextView tv_type;
        TextView tv_date;
        TextView tv_money;
        RelativeLayout rl_item;
        ImageView img_next;
        public ViewHolder(View itemView) {
            super(itemView);
            img_zd_item=(ImageView)itemView.findViewById(R.id.img_zd_item);
            tv_type=(TextView)itemView.findViewById(R.id.tv_type);
            tv_date=(TextView)itemView.findViewById(R.id.tv_date);
            tv_money=(TextView)itemView.findViewById(R.id.tv_money);
            rl_item=(RelativeLayout)itemView.findViewById(R.id.rl_item);
            img_next=(ImageView)itemView.findViewById(R.id.img_nex);
        }
    }
}
