/*
 * Lists ShopEntity.ShopItemEntity rows in the mytj_item layout with avatar, name, zan count,
 * location text and creation date. zanMap and numMap cache each row's zan state and count by id,
 * so they outlast rebinding, and isFlush forces both to be reloaded from the data. Tapping cb_zan
 * on a row not yet zanned passes the id, the row's cb_zan and tv_zannum views and the bound
 * position to OnZanClickListener.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

import java.util.HashMap;
import java.util.Map;

public class MyRLAdapter extends BaseRecyclerAdapter<ShopEntity.ShopItemEntity> {
    /**
     * Keyed by item id; the value is true when is_vote was 1 at the first bind or at the last bind
     * made with isFlush set.
     */
    public Map<String, Boolean> zanMap;
    public Map<String, String> numMap;
    public Context mContext;
    private OnZanClickListener listener;
    /**
     * When true, every bind overwrites both caches from the item; when false, the cached values
     * win over the item's fields.
     */
    public boolean isFlush;
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    public MyRLAdapter(Context mContext, OnZanClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
        zanMap = new HashMap<>();
        numMap = new HashMap<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mytj_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position, ShopEntity.ShopItemEntity data) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.img_edit.setVisibility(View.GONE);
            Glide.with(mContext).load(data.avatar_url).into(holder.img_head);
            holder.tv_name.setText(data.name);
            //点赞数处理
            if (numMap.get(data.id) == null) {
                numMap.put(data.id, data.vote_num);
            }
            //点赞状态
            if (zanMap.get(data.id) == null) {
                zanMap.put(data.id, data.is_vote == 1);
            }
            Log.e("aaaaaflush", isFlush + "====");
            if (isFlush) {
                zanMap.put(data.id, data.is_vote == 1);
                numMap.put(data.id, data.vote_num);
            }
            Log.e("aaaaa", zanMap.get(data.id) + "====");

            holder.tv_zannum.setText(numMap.get(data.id));
            // Both maps are filled above for this id, so get never returns null here and the
            // unboxing cannot throw.
            holder.cb_zan.setImageResource(zanMap.get(data.id) ? R.drawable.zan_select : R.drawable.zan_normal);
            holder.cb_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a row already marked in zanMap do nothing; the click itself does not
                    // change zanMap.
                    if (!zanMap.get(data.id)) {
                        //点赞
                        callOnZanClick(data.id, listener, holder.cb_zan, holder.tv_zannum, position);
                    }
                }
            });
            // Distance is added only when StringUtil.isNullOrEmpty does not report mSh.getLat() as
            // empty, with one space after area.
            holder.tv_wzjl.setText(StringUtil.isNullOrEmpty(mSh.getLat()) ? data.area : data.area + " " + setJL(data.distance));
            // create_ts is formatted with the date pattern yyyy-MM-dd and followed by a fixed
            // suffix.
            holder.tv_tjtimg.setText(Tools.TimeStamp2Date(data.create_ts, "yyyy-MM-dd") + "推荐");

        }
    }

    /**
     * Formats a distance given in metres, dropping the fraction first. For example, "1534.8"
     * floors to 1534, and dividing by 1000 gives 1.534, which is at least 1, so it floors again to
     * "1.0km". "856.3" gives 0.856, which is below 1, so the result is "856.0m". Text that is not
     * a number makes parseDouble throw.
     */
    public String setJL(String jl) {
        double djl = Double.parseDouble(jl);
        double zdjl = Math.floor(djl) / 1000;
        // kilometres from 1 km on, metres below
        if (zdjl >= 1) {
            zdjl = Math.floor(zdjl);
            return zdjl + "km";
        } else {
            return Math.floor(djl) + "m";
        }
    }


    public interface OnZanClickListener {
        void zan(String type, ImageView checkBox, TextView tv, int posion);
    }

    /**
     * Does nothing when listener is null; type carries the item id, not a type code.
     */
    public void callOnZanClick(String type, OnZanClickListener listener, ImageView checkBox, TextView tv, int posion) {
        if (listener != null) {
            listener.zan(type, checkBox, tv, posion);
        }
    }

    public class ViewHolder extends BaseRecyclerAdapter.Holder {
        TextView tv_name, tv_zannum, tv_wzjl, tv_tjtimg;
        CustomRoundAngleImageView img_head;
        ImageView img_edit, cb_zan;

        public ViewHolder(View itemView) {
            super(itemView);
            img_head = (CustomRoundAngleImageView) itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_zannum = itemView.findViewById(R.id.tv_zannum);
            cb_zan = itemView.findViewById(R.id.cb_zan);
            tv_wzjl = itemView.findViewById(R.id.tv_wzjl);
            tv_tjtimg = itemView.findViewById(R.id.tv_tjtimg);
            img_edit = itemView.findViewById(R.id.img_edit);
        }
    }
}
