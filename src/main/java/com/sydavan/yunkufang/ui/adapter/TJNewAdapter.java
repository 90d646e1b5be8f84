/*
 * Binds a list of ShopEntity.ShopItemEntity records into RecyclerView rows that show an avatar,
 * name, discount, distance, sales, a 0–5 star score, a review count and a like button. onCreate
 * picks a placeholder layout when the data is a single null entry, and onBind fills a ViewHolder
 * whose child views were looked up once when the row was created. The is_auth field splits rows
 * into two display modes, and front_type then adjusts the logo and distance views on top of that.
 * Like state and like counts live in zanMap and numMap, keyed by shop id; they are seeded on first
 * bind and reseeded while isFlush is true. Taps are forwarded to the caller's listeners.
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

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

import java.util.HashMap;
import java.util.Map;

public class TJNewAdapter extends BaseRecyclerAdapter<ShopEntity.ShopItemEntity> {
    public int itemType = 7;
    /**
     * Edit callback; it is only reached through MyOnClickListener, which passes it to
     * callOnEditClick.
     */
    OnEditClickListener listener;
    /**
     * Row click callback; when it is null at bind time, onBind returns before attaching any row
     * click handler.
     */
    private OnItemClickListener mListener;
    private Context mContext;
    private View mHeaderView;
    public static final int TYPE_TJ = 4;
    public static final int TYPE_RL = 5;
    /**
     * Source of the stored latitude; a null or empty value hides the distance views during bind.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    /**
     * Liked flag per shop id. It outlives rebinds, so a row keeps its state after scrolling. It is
     * public so callers can change it, and onBind reads it for both the icon and the tap guard.
     */
    public Map<String, Boolean> zanMap;
    /**
     * Like count text per shop id, filled from vote_num the first time an id is bound and shown in
     * tv_zannum.
     */
    public Map<String, String> numMap;
    /**
     * While true, every bind overwrites both maps from the row's own is_vote and vote_num instead
     * of keeping the cached values.
     */
    public boolean isFlush;
    private OnZanClickListener listener_zan;

    public TJNewAdapter(Context context, OnEditClickListener listener, OnZanClickListener listener_zan) {
        this.mContext = context;
        this.listener = listener;
        this.listener_zan = listener_zan;
        zanMap = new HashMap<>();
        numMap = new HashMap<>();
    }

    /**
     * item 的点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Must be set before rows are bound, because onBind attaches the row click handler only
        // when this field is non-null.
        mListener = listener;
    }

    /**
     * 设置点赞
     */
    public void callOnZanClick(String shopId, OnZanClickListener operate, ImageView cb_zan, TextView tv_zannum, int position) {
        // Invokes zan_tj immediately when a listener is given and does nothing on null.
        if (operate != null) {
            operate.zan_tj(shopId, cb_zan, tv_zannum, position);
        }
    }

    /**
     * 点赞接口的回调
     */
    public interface OnZanClickListener {
        void zan_tj(String shopId, ImageView cb_zan, TextView tv_zannum, int position);
    }


    /**
     * 创建item的布局 判断是否是null
     */
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View v;
        // A data list holding exactly one null element is treated as empty and gets the item_null
        // layout. Any other list, including one with a null among several entries, gets demo_item,
        // and both layouts are wrapped in the same ViewHolder type.
        if (getDatas().size() == 1 && getDatas().get(0) == null) {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_null, parent, false);
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.demo_item, parent, false);
        }
        return new ViewHolder(v);
    }

    /**
     * item的布局初始化
     */
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final ShopEntity.ShopItemEntity data) {
        getRealPosition(viewHolder);
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            Glide.with(mContext).load(data.avatar_url).into(holder.img_head);
            holder.tv_name.setText(data.name);
            holder.tv_zk.setText(data.sale + "折");//折扣
            holder.tv_jl.setText(setJL(data.distance));
            // Hidden when no latitude is stored, so distance only shows once a location exists;
            // the is_auth lines below can still override this.
            holder.tv_jl.setVisibility(StringUtil.isNullOrEmpty(mSh.getLat()) ? View.GONE : View.VISIBLE);
            holder.tv_price.setText(data.sale_thq);
            holder.tv_ysq.setText("已售"+data.sold_thq+"元");
            // Each of the following lines parses is_auth again, so it must be a numeric string or
            // parseInt throws NumberFormatException. Zero shows the like box, city and area, date
            // and tv_tjjl, and hides discount, distance, price and sales; any other number does
            // the reverse.
            holder.tv_zk.setVisibility(Integer.parseInt(data.is_auth) == 0 ? View.GONE : View.VISIBLE);
            holder.tv_jl.setVisibility(Integer.parseInt(data.is_auth) == 0 ? View.GONE : View.VISIBLE);
            holder.rela_tj_zan.setVisibility(Integer.parseInt(data.is_auth) == 0 ? View.VISIBLE : View.GONE);

            holder.linear.setVisibility(Integer.parseInt(data.is_auth) == 0 ? View.GONE : View.VISIBLE);
            holder.tv_wzjl.setVisibility(Integer.parseInt(data.is_auth) == 0 ? View.VISIBLE : View.GONE);
            holder.tv_price.setVisibility(Integer.parseInt(data.is_auth) == 0 ? View.GONE : View.VISIBLE);

            holder.tv_yuan.setVisibility(Integer.parseInt(data.is_auth) == 0 ? View.GONE : View.VISIBLE);
            holder.tv_tjtimg.setVisibility(Integer.parseInt(data.is_auth) == 0 ? View.VISIBLE : View.GONE);
            holder.tv_ysq.setVisibility(Integer.parseInt(data.is_auth) == 0 ? View.GONE : View.VISIBLE);
            holder.tv_tjjl.setVisibility(Integer.parseInt(data.is_auth) == 0 ? View.VISIBLE : View.GONE);

            // Runs after the is_auth block on purpose, because each case reapplies the latitude
            // rule to one distance view. For example, front_type 0 can show tv_tjjl again even
            // though a nonzero is_auth hid it. Values other than 0, 1 and 2 leave both logos as
            // the recycled view last had them.
            switch (Integer.parseInt(data.front_type)) {
                case 0:
                    holder.img_rllogo1.setVisibility(View.GONE);
                    holder.img_rllogo.setVisibility(View.VISIBLE);
                    holder.img_rllogo.setImageResource(R.drawable.wei_rl);
                    holder.tv_tjjl.setVisibility(StringUtil.isNullOrEmpty(mSh.getLat()) ? View.GONE : View.VISIBLE);
                    break;
                case 1:
                    holder.img_rllogo1.setVisibility(View.GONE);
                    holder.img_rllogo.setVisibility(View.VISIBLE);
                    holder.img_rllogo.setImageResource(R.drawable.over_rl);
                    holder.tv_jl.setVisibility(StringUtil.isNullOrEmpty(mSh.getLat()) ? View.GONE : View.VISIBLE);
                    break;

                case 2:
                    holder.img_rllogo1.setVisibility(View.VISIBLE);
                    holder.img_rllogo.setVisibility(View.GONE);
                    holder.img_rllogo1.setImageResource(R.drawable.lsd_bq);
                    holder.tv_jl.setVisibility(StringUtil.isNullOrEmpty(mSh.getLat()) ? View.GONE : View.VISIBLE);
                    break;


            }

            // tv_tjjl and tv_jl show the same setJL result; which one is visible depends on the
            // rules above.
            holder.tv_tjjl.setText(setJL(data.distance));
            //设置星级
            switch (Integer.parseInt(data.score)) {
                case 0:
                    holder.img1.setImageResource(R.drawable.stare_normal);
                    holder.img2.setImageResource(R.drawable.stare_normal);
                    holder.img3.setImageResource(R.drawable.stare_normal);
                    holder.img4.setImageResource(R.drawable.stare_normal);
                    holder.img5.setImageResource(R.drawable.stare_normal);
                    break;
                case 1:
                    holder.img1.setImageResource(R.drawable.stare);
                    holder.img2.setImageResource(R.drawable.stare_normal);
                    holder.img3.setImageResource(R.drawable.stare_normal);
                    holder.img4.setImageResource(R.drawable.stare_normal);
                    holder.img5.setImageResource(R.drawable.stare_normal);
                    break;
                case 2:
                    holder.img1.setImageResource(R.drawable.stare);
                    holder.img2.setImageResource(R.drawable.stare);
                    holder.img3.setImageResource(R.drawable.stare_normal);
                    holder.img4.setImageResource(R.drawable.stare_normal);
                    holder.img5.setImageResource(R.drawable.stare_normal);
                    break;
                case 3:
                    holder.img1.setImageResource(R.drawable.stare);
                    holder.img2.setImageResource(R.drawable.stare);
                    holder.img3.setImageResource(R.drawable.stare);
                    holder.img4.setImageResource(R.drawable.stare_normal);
                    holder.img5.setImageResource(R.drawable.stare_normal);
                    break;
                case 4:
                    holder.img1.setImageResource(R.drawable.stare);
                    holder.img2.setImageResource(R.drawable.stare);
                    holder.img3.setImageResource(R.drawable.stare);
                    holder.img4.setImageResource(R.drawable.stare);
                    holder.img5.setImageResource(R.drawable.stare_normal);
                    break;
                case 5:
                    holder.img1.setImageResource(R.drawable.stare);
                    holder.img2.setImageResource(R.drawable.stare);
                    holder.img3.setImageResource(R.drawable.stare);
                    holder.img4.setImageResource(R.drawable.stare);
                    holder.img5.setImageResource(R.drawable.stare);
                    break;
            }

            holder.tv_plnum.setText(data.review_num + "条"); //设置评论数量
            // Seeds the caches only when this id has never been bound, so changes made to the maps
            // between binds survive scrolling.
            if (numMap.get(data.id) == null)
                numMap.put(data.id, data.vote_num);
            if (zanMap.get(data.id) == null)
                zanMap.put(data.id, data.is_vote == 1);
            // A forced refresh replaces the cached values with those carried by the entity.
            if (isFlush) {
                zanMap.put(data.id, data.is_vote == 1 ? true : false);
                numMap.put(data.id, data.vote_num);
            }
            //设置点赞数量以及状态
            holder.tv_zannum.setText(numMap.get(data.id));
            // The Boolean is never null here, because the steps above always store a value for
            // data.id.
            holder.cb_zan.setImageResource(zanMap.get(data.id) ? R.drawable.zan_select : R.drawable.zan_normal);
            holder.cb_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows already liked ignore taps. Otherwise the id, both views and the bound
                    // position go to the listener given in the constructor, which receives the
                    // views themselves and so can change them.
                    if (zanMap.get(data.id)) {
                        return;
                    } else {
                        callOnZanClick(data.id, listener_zan, holder.cb_zan, holder.tv_zannum, RealPosition);
                    }

                }
            });

            holder.tv_wzjl.setText(data.city + data.area);
            // Tools.TimeStamp2Date formats create_ts with the yyyy-MM-dd pattern before the suffix
            // is appended.
            holder.tv_tjtimg.setText(Tools.TimeStamp2Date(data.create_ts, "yyyy-MM-dd") + "推荐");

            if (mListener == null) return;

            //点击后的操作
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time, not the holder's current position.
                    mListener.onItemClick(RealPosition);
                }
            });
        }
    }

    //返回item的位置
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // getLayoutPosition gives where the holder sits as of the latest layout pass.
        int position = holder.getLayoutPosition();
        return position;
    }

    //返回距离
    public String setJL(String s) {
        // Converts a distance string to display text; parseDouble throws on null or non-numeric
        // input. The value is floored to whole units before formatting.
        double ss = Double.parseDouble(s);
        double d = Math.floor(ss) / 1000;
        // Inputs from 1000 upward become whole kilometres: "1534.7" floors to 1534, divides to
        // 1.534, floors to 1.0 and returns "1.0km". Because the result is a double, the text
        // always carries ".0".
        if (d >= 1.0) {
            d = Math.floor(d);
            s = d + "km";
        } else {
            // Below 1000, both branches floor the value and append "m", so "250.6" returns
            // "250.0m" and "42" returns "42.0m".
            if (ss >= 100 && ss < 1000) {
                ss = Math.floor(ss);
                s = ss + "m";
            } else {
                ss = Math.floor(ss);
                s = ss + "m";
            }

        }

        return s;
    }


    /**
     * 待办的点击事件
     */
    public void callOnEditClick(int position, OnEditClickListener operate) {
        // Calls onWork right away when a listener is given and ignores null.
        if (operate != null) {
            operate.onWork(position);
        }
    }


    /**
     * 待办接口的回调
     */
    public interface OnEditClickListener {
        void onWork(int position);
    }

    /**
     * 给编辑设置点击事件
     */
    public class MyOnClickListener implements View.OnClickListener {
        /**
         * Captured at construction, so the listener always reports the position it was created
         * with, even if the row later moves.
         */
        public int position;

        public MyOnClickListener(int position) {
            this.position = position;
        }


        @Override
        public void onClick(View v) {
            // Forwards to the constructor-supplied edit callback through the null-checked
            // dispatcher.
            callOnEditClick(position, listener);
        }
    }

    //给item设置点击事件
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up each child once when the row view is created, so onBind only assigns values. On a
     * layout missing one of these ids, that field is null.
     */
    protected class ViewHolder extends BaseRecyclerAdapter<ShopEntity.ShopItemEntity>.Holder {
        RelativeLayout rela_tj_zan;
        TextView tv_zannum;
        TextView tv;
        ImageView cb_zan;
        TextView tv_wzjl;
        TextView tv_tjtimg;
        TextView tv_tjjl;
        ImageView img_rllogo;
        ImageView img_rllogo1;

        CustomRoundAngleImageView img_head;
        TextView tv_yuan;
        LinearLayout linear;

        TextView tv_name;//标题
        TextView tv_zk;//折扣
        TextView tv_jl;//距离

        TextView tv_plnum;

        ImageView img1;
        ImageView img2;
        ImageView img3;
        ImageView img4;
        ImageView img5;
        TextView tv_price;
        TextView tv_ysq;

        public ViewHolder(View itemView) {
            super(itemView);
            rela_tj_zan = (RelativeLayout) itemView.findViewById(R.id.rela_tj_zan);
            tv_zannum = (TextView) itemView.findViewById(R.id.tv_zannum);
            cb_zan = (ImageView) itemView.findViewById(R.id.cb_zan);
            tv_wzjl = (TextView) itemView.findViewById(R.id.tv_wzjl);
            tv_tjtimg = (TextView) itemView.findViewById(R.id.tv_tjtimg);
            tv_tjjl = (TextView) itemView.findViewById(R.id.tv_tjjl);
            img_rllogo = (ImageView) itemView.findViewById(R.id.img_rllogo);
            img_rllogo1 = (ImageView) itemView.findViewById(R.id.img_rllogo1);
            img_head = (CustomRoundAngleImageView) itemView.findViewById(R.id.img_head);
            tv_yuan = (TextView) itemView.findViewById(R.id.tv_yuan);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_zk = (TextView) itemView.findViewById(R.id.tv_zk);
            tv_jl = (TextView) itemView.findViewById(R.id.tv_jl);

            tv_plnum = (TextView) itemView.findViewById(R.id.tv_plnum);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            img3 = (ImageView) itemView.findViewById(R.id.img3);
            img4 = (ImageView) itemView.findViewById(R.id.img4);
            img5 = (ImageView) itemView.findViewById(R.id.img5);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_ysq = (TextView) itemView.findViewById(R.id.tv_ysq);
        }
    }


}
