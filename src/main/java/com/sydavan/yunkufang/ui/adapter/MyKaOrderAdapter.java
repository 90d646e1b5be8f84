/*
 * Binds KaEntity.Item rows as selectable entries in the adapter_ka_item layout, keyed by
 * coupon_id. Selection state comes from isChoice1, which the caller may share at construction.
 * onBind adds false for ids not yet in the map, marks tv_use selected from it, records each row's
 * tv_use in imageViewMap and the selected id in idMap. flag switches the whole row between two
 * styles, and taps on tv_use reach the OnStateClickListener with type 1.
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
import com.sydavan.yunkufang.framwork.utils.FontUtil;
import com.sydavan.yunkufang.modle.entity.KaEntity;

import java.util.HashMap;
import java.util.Map;

public class MyKaOrderAdapter extends BaseRecyclerAdapter<KaEntity.Item> {
    public Context mContext;
    public OnStateClickListener listener;
    /**
     * Gets a false entry for each coupon_id the first time it is bound; entries already present
     * are kept.
     */
    public HashMap<String, Boolean> isChoice = new HashMap<>();
    /**
     * Selection per coupon_id. When a map is passed to the constructor, that same map is kept, so
     * changes the caller makes to it show on the next bind.
     */
    public HashMap<String, Boolean> isChoice1;
    /**
     * Maps coupon_id to the tv_use view last bound for it; because rows are recycled, one view can
     * appear under several ids.
     */
    public Map<String, ImageView> imageViewMap = new HashMap<String, ImageView>();
    /**
     * Only the key ID is written, and it holds the coupon_id of the most recently bound selected
     * row.
     */
    public Map<String, String> idMap = new HashMap<String, String>();
    /**
     * A value of 0 shows tv_use and uses the first color set; any other value hides tv_use and
     * uses the second set.
     */
    public int flag;

    public MyKaOrderAdapter(Context mContext, HashMap<String, Boolean> isChoice1, OnStateClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
        // A null map is replaced by an empty one, so onBind can always add to it and read from it.
        if (isChoice1 != null) {
            this.isChoice1 = isChoice1;
        } else {
            this.isChoice1 = new HashMap<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_ka_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position, KaEntity.Item data) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.tv_money.setText(data.price);
            holder.tv_title.setText(data.name + data.goods_type);
            holder.tv_zk.setText(data.desc);
            if (isChoice.get(data.coupon_id) == null) {
                isChoice.put(data.coupon_id, false);
            }
            // Adding the missing entry first means the get calls below never return null, so
            // unboxing into setSelected and the if test cannot throw.
            if (isChoice1.get(data.coupon_id) == null) {
                isChoice1.put(data.coupon_id, false);
            }
            holder.tv_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener, 1, data);
                }
            });
            holder.tv_use.setSelected(isChoice1.get(data.coupon_id));
            imageViewMap.put(data.coupon_id, holder.tv_use);
            // Only selected rows write idMap and deselected rows never clear it, so ID keeps the
            // last selected id that was bound.
            if (isChoice1.get(data.coupon_id)) {
                idMap.put("ID", data.coupon_id);
            }
            holder.tv_type.setText(data.type);
            FontUtil.setTextABW(mContext, holder.tv_money);
            holder.tv_time.setText(data.expiry_ts);
            // Every style attribute is set on each bind in both branches, so a recycled row
            // carries no color left over from its earlier flag state.
            holder.tv_use.setVisibility(flag == 0 ? View.VISIBLE : View.GONE);
            holder.tv.setTextColor(flag == 0 ? mContext.getResources().getColor(R.color.color5338) : mContext.getResources().getColor(R.color.main_ys20));
            holder.tv_money.setTextColor(flag == 0 ? mContext.getResources().getColor(R.color.color5338) : mContext.getResources().getColor(R.color.main_ys20));
            holder.tv_title.setTextColor(flag == 0 ? mContext.getResources().getColor(R.color.text_color_light_black) : mContext.getResources().getColor(R.color.color333));
            holder.tv_zk.setTextColor(flag == 0 ? mContext.getResources().getColor(R.color.text_color_light_black) : mContext.getResources().getColor(R.color.color333));
            holder.tv_type.setTextColor(flag == 0 ? mContext.getResources().getColor(R.color.color5338) : mContext.getResources().getColor(R.color.white33));
            holder.tv_type.setBackgroundResource(flag == 0 ? R.drawable.twoback_mmshaper : R.drawable.twobackw_mmshaper);
        }
    }

    public void callOnStateClick(OnStateClickListener listener, int type, KaEntity.Item bean) {
        if (listener != null) {
            listener.onOperate(type, bean);
        }
    }

    public interface OnStateClickListener {
        void onOperate(int type, KaEntity.Item bean);
    }

    public class ViewHolder extends BaseRecyclerAdapter.Holder {
        TextView tv_money, tv_title, tv_zk, tv_type, tv_time, tv;
        ImageView tv_use;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_zk = (TextView) itemView.findViewById(R.id.tv_zk);
            tv_use = (ImageView) itemView.findViewById(R.id.tv_use);
            tv = (TextView) itemView.findViewById(R.id.tv);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }
}
