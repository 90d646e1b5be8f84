/*
 * Shows AddrEntity records in rows inflated from pzaddr_item and reports taps to one
 * OnStateClickListener with a flag: 1 for linear and 2 for rela_edit. While binding, it records
 * each row's root_linear in linMap keyed by address_id and seeds isSel with false for ids it has
 * not seen. The whole linMap goes with every tap so the listener can reach other rows' layouts.
 * These maps are public fields that last as long as the adapter, and nothing here clears them.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.AddrEntity;

import java.util.HashMap;
import java.util.Map;

public class MyTHPZAddrAdapter extends BaseRecyclerAdapter<AddrEntity> {

    public Context mContext;
    public boolean isUpdate;
    OnStateClickListener listener;
    public Map<String, LinearLayout> linMap = new HashMap<String, LinearLayout>();
    public Map<String,String> choiceMap=new HashMap<String, String>();
    public Map<String, Boolean> isSel = new HashMap<String, Boolean>();

    public MyTHPZAddrAdapter(Context mContext,OnStateClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pzaddr_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void flush() {
        notifyDataSetChanged();
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final AddrEntity data) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.tv_name.setText(data.name);
            holder.phone.setText(data.mobile);
            // An is_set of 0 hides img_moren, and any other value shows it.
            holder.img_moren.setVisibility((data.is_set==0) ?View.GONE :View.VISIBLE);

            // Only a missing key is seeded, so a true stored for this address_id by other code
            // survives later rebinds.
            if (isSel.get(data.address_id)==null){
                isSel.put(data.address_id,false);
            }

            // This entry is overwritten on every bind. Because holders are reused, an entry for an
            // address that has scrolled away can still point at a layout that now shows another
            // address.
            linMap.put(data.address_id, holder.root_linear);

            holder.tv_addr.setText(data.address);

            holder.linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener, data, linMap, RealPosition, 1);
                }
            });

            holder.rela_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener, data, linMap, RealPosition, 2);
                }
            });

        }
    }

    /**
     * Forwards to onOperate only when the listener is non-null, which covers a null passed to the
     * constructor.
     */
    public void callOnStateClick(OnStateClickListener listener, AddrEntity item, Map<String, LinearLayout> linMap, int position, int flag) {
        if (listener != null) {
            listener.onOperate(item, linMap, position, flag);
        }
    }

    public interface OnStateClickListener {
        void onOperate(AddrEntity item, Map<String, LinearLayout> linMap, int position, int flag);
    }

    public class ViewHolder extends BaseRecyclerAdapter<AddrEntity>.Holder {
        TextView tv_name, phone;
        LinearLayout linear;
        TextView tv_addr;
        ImageView img_moren;
        LinearLayout root_linear;
        RelativeLayout rela_edit;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            phone = (TextView) itemView.findViewById(R.id.phone);
            img_moren=(ImageView) itemView.findViewById(R.id.img_moren);
            tv_addr = (TextView) itemView.findViewById(R.id.tv_addr);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            root_linear = (LinearLayout) itemView.findViewById(R.id.root_linear);
            rela_edit = (RelativeLayout) itemView.findViewById(R.id.rela_edit);
        }
    }

}
