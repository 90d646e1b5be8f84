/*
 * Binds AddrEntity records into choiceaddr_item rows for a RecyclerView, supplying onCreate,
 * onBind and flush to BaseRecyclerAdapter. Each row shows name, mobile and address, with colors
 * and clickability chosen from the entity's is_change and is_check flags. Per-address selection is
 * kept in isSel, and each address's root layout is recorded in linMap, both keyed by address_id. A
 * click on a clickable row hands the entity, linMap and position to the listener, which can then
 * change the selection of any recorded row.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.AddrEntity;

import java.util.HashMap;
import java.util.Map;

public class ChangeddrAdapter extends BaseRecyclerAdapter<AddrEntity> {
    public Map<String, String> choiceMap = new HashMap<String, String>();
    /**
     * Selection per address_id; an entry is created as false the first time its address is bound
     * and is read here to set the row's selected state.
     */
    public Map<String, Boolean> isSel = new HashMap<String, Boolean>();
    /**
     * Holds, for each address_id, the root_linear from its most recent bind, so a listener can
     * reach rows by id.
     */
    public Map<String, LinearLayout> linMap = new HashMap<String, LinearLayout>();
    public Context mContext;
    OnStateClickListener listener;

    public ChangeddrAdapter(Context c, OnStateClickListener listener) {
        this.mContext = c;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.choiceaddr_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void flush() {
        notifyDataSetChanged();
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewholder, final int RealPosition, final AddrEntity data) {
        if (viewholder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewholder;
            //设置名字
            holder.tv_name.setText(data.name);
            // Color rule: is_change with is_check, or no is_change at all, gives the faded
            // mainfont40; only is_change without is_check gives full mainfont. The address uses
            // the same rule, and the phone uses fontcolor40 against fontcolor9.
            holder.tv_name.setTextColor(data.is_change?data.is_check?mContext.getResources().getColor(R.color.mainfont40):mContext.getResources().getColor(R.color.mainfont):mContext.getResources().getColor(R.color.mainfont40));
            //设置电话号码
            holder.phone.setText(data.mobile);
            holder.phone.setTextColor(data.is_change?data.is_check?mContext.getResources().getColor(R.color.fontcolor40):mContext.getResources().getColor(R.color.fontcolor9):mContext.getResources().getColor(R.color.fontcolor40));
            //设置地址
            if (isSel.get(data.address_id) == null) {
                isSel.put(data.address_id, false);
            }
            linMap.put(data.address_id, holder.root_linear);
            holder.root_linear.setSelected(isSel.get(data.address_id));
            holder.tv_addr.setText(data.address);
            holder.tv_addr.setTextColor(data.is_change?data.is_check?mContext.getResources().getColor(R.color.mainfont40):mContext.getResources().getColor(R.color.mainfont):mContext.getResources().getColor(R.color.mainfont40));
            // The same three cases decide clickability: only is_change true with is_check false
            // gets a listener; the others get null, which replaces any listener left on the
            // recycled holder from an earlier bind.
            holder.linear.setOnClickListener(data.is_change?data.is_check?null:new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener, data, linMap, RealPosition);
                }
            }:null);

        }
    }

    public class ViewHolder extends Holder {
        TextView tv_name, tv_addr,phone;
        LinearLayout root_linear, linear;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            phone = (TextView) itemView.findViewById(R.id.phone);
            tv_addr = (TextView) itemView.findViewById(R.id.tv_addr);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            root_linear = (LinearLayout) itemView.findViewById(R.id.root_linear);
        }
    }

    /**
     * Forwards to onOperate only when a listener exists, passing the live linMap so the receiver
     * sees every row recorded so far.
     */
    public void callOnStateClick(OnStateClickListener listener, AddrEntity data, Map<String, LinearLayout> linMap, int position) {
        if (listener != null) {
            listener.onOperate(data, linMap, position);
        }
    }

    public interface OnStateClickListener {
        void onOperate(AddrEntity data, Map<String, LinearLayout> linMap, int position);
    }
}
