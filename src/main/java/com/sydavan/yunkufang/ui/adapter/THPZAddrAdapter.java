/*
 * Shows address entries (name, mobile, address text and a default marker) in a RecyclerView on the
 * project's BaseRecyclerAdapter. Per-address state is kept in public maps keyed by address_id.
 * onBind stores each row's root layout in linMap and applies that address's selected state from
 * isSel. A tap on the row body or on the edit area goes to OnStateClickListener with flag 1 or 2,
 * together with linMap, so the listener can change the selection on other rows' layouts directly.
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

public class THPZAddrAdapter extends BaseRecyclerAdapter<AddrEntity> {
    public Context mContext;
    /**
     * Holds the root layout from the most recent bind of each address_id. Because holders are
     * recycled, one layout can be stored under several ids, and it shows only the address bound to
     * it last.
     */
    public Map<String, LinearLayout> linMap = new HashMap<>();
    public Map<String, String> choiceMap = new HashMap<>();
    /**
     * Selection state per address_id. An id is set to false the first time its row is bound.
     */
    public Map<String, Boolean> isSel = new HashMap<>();
    public boolean isUpdate;
    OnStateClickListener listener;

    public THPZAddrAdapter(Context mContext, OnStateClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pzaddr_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void flush() {
        notifyDataSetChanged();
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, AddrEntity data) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.tv_name.setText(data.name);
            holder.phone.setText(data.mobile);
            // An is_set of 0 hides the default marker; any other value shows it.
            holder.img_moren.setVisibility(data.is_set == 0 ? View.GONE : View.VISIBLE);

            if (isSel.get(data.address_id) == null) {
                isSel.put(data.address_id, false);
            }
            linMap.put(data.address_id,holder.root_linear);
            // Restores this address's selection on every bind, so a recycled row never keeps the
            // state of the address it showed before.
            holder.root_linear.setSelected(isSel.get(data.address_id));
           holder.tv_addr.setText(data.address);
            // Flag 1 marks a tap on the row body.
            holder.linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callOnStateClick(listener, data, linMap, RealPosition, 1);
                }
            });
            // Flag 2 marks a tap on the edit area of the same row.
            holder.rela_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callOnStateClick(listener, data, linMap, RealPosition, 2);
                }
            });
        }
    }

    /**
     * Does nothing when no listener was given. Otherwise it forwards the item, the layout map, the
     * bound position and the tap kind.
     */
    public void callOnStateClick(OnStateClickListener listener, AddrEntity item, Map<String,
            LinearLayout> linMap, int position, int flag) {
        if (listener != null) {
            listener.onOperate(item, linMap, position, flag);
        }
    }

    public class ViewHolder extends BaseRecyclerAdapter<AddrEntity>.Holder {
        TextView tv_name;
        TextView phone;
        ImageView img_moren;
        TextView tv_addr;
        LinearLayout linear;
        LinearLayout root_linear;
        RelativeLayout rela_edit;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            phone = itemView.findViewById(R.id.phone);
            img_moren = itemView.findViewById(R.id.img_moren);
            tv_addr = itemView.findViewById(R.id.tv_addr);
            linear = itemView.findViewById(R.id.linear);
            root_linear = itemView.findViewById(R.id.root_linear);
            rela_edit = itemView.findViewById(R.id.rela_edit);
        }
    }


    /**
     * The flag is 1 for a body tap and 2 for an edit tap. linMap is the adapter's own live map,
     * not a copy.
     */
    public interface OnStateClickListener {
        void onOperate(AddrEntity item, Map<String, LinearLayout> linMap, int position, int flag);
    }


}
