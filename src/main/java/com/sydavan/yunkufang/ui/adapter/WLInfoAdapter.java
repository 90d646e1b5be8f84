/*
 * Shows shipping entries, one row per WLEntity.Item with its shipping_name and shipping_sn. Taps
 * on the copy icon are passed to an OnCopyListener along with the item and its position. The
 * adapter holds no state beyond the context and the listener.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.WLEntity;

public class WLInfoAdapter extends BaseRecyclerAdapter<WLEntity.Item> {
    public Context mContext;
    public OnCopyListener listener;
    public WLInfoAdapter(Context msContext, OnCopyListener listener){
        this.mContext = msContext;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.wlitem,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder mholder, final int RealPosition, final WLEntity.Item data) {
        if(mholder instanceof ViewHolder){
            ViewHolder holder = (ViewHolder)mholder;
            holder.tv_wlname.setText(data.shipping_name);
            holder.tv_zh.setText(data.shipping_sn);
            holder.img_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnCopy(listener,RealPosition,data);
                }
            });
        }
    }

    public class ViewHolder extends Holder{
        TextView tv_wlname;
        TextView tv_zh;
        ImageView img_copy;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_wlname = itemView.findViewById(R.id.tv_wlname);
            tv_zh = itemView.findViewById(R.id.tv_zh);
            img_copy = itemView.findViewById(R.id.img_copy);
        }
    }
    /**
     * Passes the tap to the listener with the item and its position. When the listener is null,
     * the tap is ignored.
     */
    public void callOnCopy(OnCopyListener listener,int RealPosition,WLEntity.Item data){
        if(listener != null){
            listener.onCopy(RealPosition,data);
        }
    }
    public interface OnCopyListener{
        void onCopy(int RealPosition,WLEntity.Item data);
    }
}
