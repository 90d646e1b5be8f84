/*
 * Binds WZEntity.WZList rows with an avatar, a name, an invite count and an invite button, and
 * passes button taps to OnYQClickListener together with the row's count and button views. The
 * public maps zanMap and numMap cache vote state and count per item id. They are seeded from the
 * item on first bind and then kept, so values put into them from outside survive rebinding, unless
 * isFlush is true, in which case every bind reloads both from the item. A list holding a single
 * null item is treated as empty.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.WZEntity;
import com.sydavan.yunkufang.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class WZYKFAdapter extends BaseRecyclerAdapter<WZEntity.WZList> {
    public Context mContext;
    public Map<String, Boolean> zanMap;
    public Map<String, String> numMap;
    public boolean isFlush;
    private OnYQClickListener listener;
    public WZYKFAdapter(Context mContext,OnYQClickListener listeners) {
        this.mContext = mContext;
        this.listener = listeners;
        zanMap = new HashMap<>();
        numMap = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = null;
        // A single null element marks the empty state: that list gets item_null rows, and any
        // other list gets wzykf_item. viewType is not used.
        if (getDatas().size() == 1 && getDatas().get(0) == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_null, parent, false);
        } else {
           view = LayoutInflater.from(mContext).inflate(R.layout.wzykf_item, parent, false);
        }
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBind(RecyclerView.ViewHolder mholder, final int RealPosition, final WZEntity.WZList data) {
        if (mholder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) mholder;
            Glide.with(mContext).asBitmap().load(data.avatar_url).into(holder.image);
            // Each cache is seeded only the first time an id is seen, so later binds keep the
            // cached value rather than the item's.
            if (numMap.get(data.id) == null) {
                numMap.put(data.id, data.votes_num);
            }
            if (zanMap.get(data.id) == null) {
                // is_vote is parsed as an int. "1" maps to true and any other number to false,
                // while non-numeric text throws NumberFormatException.
                zanMap.put(data.id, Integer.parseInt(data.is_vote) == 1 ? true: false);
            }
            // When isFlush is set, the item's values overwrite both caches on every bind and
            // replace anything stored in them since.
            if(isFlush){
                zanMap.put(data.id, Integer.parseInt(data.is_vote) == 1 ? true: false);
                numMap.put(data.id,data.votes_num);
            }
            holder.tv_name.setText(data.name);
            // For example, a cached count of "12" shows "12人已邀请".
            holder.tv_num.setText(numMap.get(data.id) + "人已邀请");
            // A true cache entry selects yyq_shaper with cfont text, and false selects yq_shaper
            // with white text. Both lookups unbox the cached Boolean.
            holder.tv_yq.setBackgroundResource(zanMap.get(data.id) ? R.drawable.yyq_shaper : R.drawable.yq_shaper);
            holder.tv_yq.setTextColor(zanMap.get(data.id) ? mContext.getResources().getColor(R.color.cfont) : mContext.getResources().getColor(R.color.white));
            holder.tv_yq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnYQClick(listener, data, holder.tv_num, holder.tv_yq);
                }
            });
        }

    }

    public class ViewHolder extends Holder {
        CircleImageView image;
        TextView tv_name;
        TextView tv_num;
        TextView tv_yq;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_yq = itemView.findViewById(R.id.tv_yq);
        }
    }

    /**
     * Formats a distance given in metres. It floors the value, then shows whole km from 1000
     * upward and metres otherwise. For example, "2567.8" becomes 2567/1000 = 2.567, floored to
     * "2.0km", and "850.3" becomes "850.0m". The results are doubles, so the text keeps ".0", and
     * non-numeric input throws.
     */
    public String setJL(String jl) {
        double djl = Double.parseDouble(jl);
        double zdjl = Math.floor(djl) / 1000;
        if (zdjl >= 1) {
            zdjl = Math.floor(zdjl);
            return zdjl + "km";
        } else {
            return Math.floor(djl) + "m";
        }
    }
    /**
     * Passes the tap to the listener with the item and the row's count and button views. When the
     * listener is null, the tap is ignored.
     */
    public void callOnYQClick(OnYQClickListener listener , WZEntity.WZList entity, TextView tv_num,TextView tv_yq){
        if(listener != null){
            listener.yq(entity,tv_num,tv_yq);
        }
    }
    public interface OnYQClickListener{
        public void yq(WZEntity.WZList wzList,TextView tv_num,TextView tv_yq);
    }
}
