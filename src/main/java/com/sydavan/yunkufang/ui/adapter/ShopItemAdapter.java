/*
 * Binds store recommendation items to cards in a RecyclerView through BaseRecyclerAdapter, which
 * supplies onCreate and onBind. Each card shows the logo, a banned overlay, name, category,
 * distance, price, amount sold, stars, review count, location and recommendation date. Like state
 * is cached per store id in zanMap and numMap, so values shown for an id persist across rebinds.
 * The server values overwrite that cache only when isFlush is true. Tapping the like icon on an
 * item not yet liked hands the id, the icon, the count text and the position to
 * OnZanClickListener, which is expected to update those views. A tap on the card goes to
 * OnItemClickListener, if one was set before binding.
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
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

import java.util.HashMap;
import java.util.Map;

public class ShopItemAdapter extends BaseRecyclerAdapter<ShopEntity.ShopItemEntity> {
    private Context mContext;
    private OnItemClickListener mListener;
    public static final int TYPE_TJ = 4;
    public static final int TYPE_RL = 5;
    public int itemType = 7;
    /**
     * Vote count to display, keyed by store id; it is filled from vote_num the first time an id is
     * bound.
     */
    public Map<String, String> numMap;
    /**
     * Whether the current user has liked each store, keyed by store id; it is seeded from is_vote
     * == 1 and gates the like click.
     */
    public Map<String, Boolean> zanMap;

    /**
     * While true, every bind replaces the cached like state and count with the values in the bound
     * item.
     */
    public boolean isFlush;

    SharePrefHelper mSh = SharePrefHelper.getInstance();


    /**
     * Edit listener invoked by MyOnClickListener.
     */
    OnEditClickListener listener;

    private OnZanClickListener listener_zan;

    private View mHeaderView;

    /**
     * Both maps start empty and fill lazily in onBind, so no item needs to be known up front.
     */
    public ShopItemAdapter(Context context, OnEditClickListener li, OnZanClickListener listener_zan) {
        mContext = context;
        listener = li;
        this.listener_zan = listener_zan;
        zanMap = new HashMap<>();
        numMap = new HashMap<>();
    }


    public void setOnItemClickListener(OnItemClickListener li) {
        mListener = li;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view;
        // Exactly one null item selects the empty-state layout item_null; anything else gets the
        // demo_item card.
        if (getDatas().size() == 1) {
            if (getDatas().get(0) == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_null, parent, false);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.demo_item, parent, false);
            }
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.demo_item, parent, false);
        }

        return new ViewHolder(view);
    }


    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final ShopEntity.ShopItemEntity data) {
        getRealPosition(viewHolder);
        // Captured so both click handlers report the position from this bind.
        final int realPosition = RealPosition;

        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;

            //设置logo
            Glide.with(mContext).load(data.avatar_url).placeholder(R.drawable.zw_logo).into(holder.img_head);
            // Any nonzero store_bans shows both the overlay and the label; 0 hides both.
            holder.view_zz.setVisibility(data.store_bans == 0 ? View.GONE : View.VISIBLE);
            holder.tv_dpfj.setVisibility(data.store_bans == 0 ? View.GONE : View.VISIBLE);
            //设置名字
            holder.tv_name.setText(data.name);
            //设置折扣
            holder.tv_zk.setText(data.sale + "折");
            // Distance is formatted by setJL, so a non-numeric distance throws here.
            holder.tv_jl.setText(setJL(data.distance));
            //学分售价
            holder.tv_price.setText(data.sale_thq);
            //累计售
            holder.tv_ysq.setText("已出让" + data.sold_thq + "学分");
            // The discount text is set above but this view is always hidden.
            holder.tv_zk.setVisibility(View.GONE);
            //设置类型
            holder.tv_type.setText(data.category);
            //按 front_type 设置角标
            switch (Integer.parseInt(data.front_type)) {
                // Integer.parseInt throws on a non-numeric front_type. Each handled case hides
                // both badge views and only changes the image set behind them. A value outside 0
                // to 2 leaves the badges as the previous binding left them.
                case 0:
                    holder.img_rllogo1.setVisibility(View.GONE);
                    holder.img_rllogo.setVisibility(View.GONE);
                    holder.img_rllogo.setImageResource(R.drawable.wei_rl);
                    break;
                case 1:
                    holder.img_rllogo1.setVisibility(View.GONE);
                    holder.img_rllogo.setVisibility(View.GONE);
                    holder.img_rllogo.setImageResource(R.drawable.over_rl);
                    break;
                case 2:
                    holder.img_rllogo1.setVisibility(View.GONE);
                    holder.img_rllogo.setVisibility(View.GONE);
                    holder.img_rllogo1.setImageResource(R.drawable.lsd_bq);
                    break;
            }

            // The same formatted distance appears a second time, in tv_tjjl.
            holder.tv_tjjl.setText(setJL(data.distance));
            //设置几星
            switch (Integer.parseInt(data.score)) {
                // A non-numeric score throws. Values 0 to 5 fill that many of img1 to img5 with
                // stare, for example 2 gives stare, stare, then three stare_normal. Any other
                // value keeps the previous binding's stars.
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
            }
            // review_num is shown with the 条 suffix, for example 12 becomes 12条.
            holder.tv_plnum.setText(data.review_num + "条");
            // Only the first bind of an id seeds the cache, so later binds show the cached values
            // rather than the item's, unless isFlush is set.
            if (numMap.get(data.id) == null) {
                numMap.put(data.id, data.vote_num);
            }
            if (zanMap.get(data.id) == null) {
                zanMap.put(data.id, data.is_vote == 1);
            }
            if (isFlush) {
                zanMap.put(data.id, data.is_vote == 1);
                numMap.put(data.id, data.vote_num);
            }
            // After the seeding above, both maps hold an entry for data.id, so the lookup and the
            // Boolean unboxing on the next line see a value.
            holder.tv_zannum.setText(numMap.get(data.id));
            holder.cb_zan.setImageResource(zanMap.get(data.id) ? R.drawable.zan_select : R.drawable.zan_normal);
            // A tap does nothing once zanMap marks the store as liked. Otherwise it passes the
            // views to the listener, so the listener updates the icon and count itself; this
            // adapter does not change them.
            holder.cb_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!zanMap.get(data.id)) {

                        callOnZanClick(data.id, listener_zan, holder.cb_zan, holder.tv_zannum, realPosition);
                    }

                }
            });
            //设置位置
            holder.tv_wzjl.setText(data.city + data.area);
            //设置推荐时间
            holder.tv_tjtimg.setText(Tools.TimeStamp2Date(data.create_ts, "yyyy-MM-dd") + "推荐");

            // Binding stops here when no item listener is set, so the card gets no click handler.
            if (mListener == null) {
                return;
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(realPosition);
                }
            });
        }
    }

    /**
     * Returns the holder's current layout position, which can differ from the position given to
     * onBind after items move.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        return holder.getLayoutPosition();
    }


    /**
     * Double.parseDouble throws on null or non-numeric input. Whole kilometres are used from 1000
     * metres up, for example "1500" gives 1500 / 1000 = 1.5, floored to "1.0km". Shorter distances
     * are floored metres, for example "250.7" gives "250.0m" and "0.4" gives "0.0m". The double
     * concatenation always adds ".0".
     */
    public String setJL(String jl) {
        double djl = Double.parseDouble(jl);
        double zdjl = (Math.floor(djl)) / 1000;
        // The fractional metres are dropped before dividing, so 999.9 becomes 999 / 1000 = 0.999
        // and is shown in metres.
        if (zdjl >= 1) {
            zdjl = Math.floor(zdjl);
            return zdjl + "km";
        } else if (djl >= 100 && djl < 1000) {
            return Math.floor(djl) + "m";
        } else {
            return Math.floor(djl) + "m";
        }
    }


    /**
     * Forwards the position to the given listener; a null listener is ignored.
     */
    public void callOnEditClick(int position, OnEditClickListener listener) {
        if (listener != null) {
            listener.onWork(position);
        }
    }

    /**
     * Hands over the store id, the icon, the count text and the position; a null listener is
     * ignored.
     */
    public void callOnZanClick(String id, OnZanClickListener listener, ImageView checkBox, TextView tv, int position) {
        if (listener != null) {
            listener.zan_tj(id, checkBox, tv, position);
        }
    }

    /**
     * 点击事件监听
     **/
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * 编辑点击监听
     **/
    public interface OnEditClickListener {
        public void onWork(int position);
    }

    /**
     * 点赞监听
     **/
    public interface OnZanClickListener {
        public void zan_tj(String id, ImageView img, TextView tv, int position);
    }

    /**
     * Carries a fixed position and, when clicked, passes it to the adapter's edit listener through
     * callOnEditClick.
     */
    public class MyOnClickListener implements View.OnClickListener {
        public  int position;

        public MyOnClickListener (int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            callOnEditClick(position, listener);
        }
    }


    /**
     * Finds every card view once per holder, so onBind only fills in contents.
     */
    protected class ViewHolder extends Holder {
        //学分类型
        TextView tv_type;
        View view_zz;
        //店铺过期
        TextView tv_dpfj;
        //店铺logo
        CustomRoundAngleImageView img_head;
        //店铺名
        TextView tv_name;
        //折扣
        TextView tv_zk;
        //距离
        TextView tv_jl;
        //评论数
        TextView tv_plnum;
        //推荐距离
        TextView tv_tjjl;
        //位置
        TextView tv_wzjl;
        //推荐评分
        ImageView img1, img2, img3, img4, img5;
        //推荐时间
        TextView tv_tjtimg;
        //学分价格
        TextView tv_price;
        /**
         * Badge view whose image follows front_type 0 or 1.
         */
        ImageView img_rllogo;
        /**
         * Badge view whose image is set when front_type is 2.
         */
        ImageView img_rllogo1;

        RelativeLayout rela_tj_zan;

        LinearLayout linear;
        //原学分  已弃用
        TextView tv_yuan;
        //累计出让
        TextView tv_ysq;
        //推荐点赞
        ImageView cb_zan;
        //推荐点赞
        TextView tv_zannum, tv;


        /**
         * Each field takes the view with the matching id in demo_item.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            rela_tj_zan = (RelativeLayout) itemView.findViewById(R.id.rela_tj_zan);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            view_zz = itemView.findViewById(R.id.view_zz);
            tv_dpfj = (TextView) itemView.findViewById(R.id.tv_dpfj);


            tv_zannum = (TextView) itemView.findViewById(R.id.tv_zannum);
            cb_zan = (ImageView) itemView.findViewById(R.id.cb_zan);
            tv_wzjl = (TextView) itemView.findViewById(R.id.tv_wzjl);
            tv_tjtimg = (TextView) itemView.findViewById(R.id.tv_tjtimg);
            tv_tjjl = (TextView) itemView.findViewById(R.id.tv_tjjl);
            img_rllogo = (ImageView) itemView.findViewById(R.id.img_rllogo);
            img_rllogo1 = (ImageView) itemView.findViewById(R.id.img_rllogo1);
            img_head = (CustomRoundAngleImageView) itemView.findViewById(R.id.img_head);
            //原学分  已弃用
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
