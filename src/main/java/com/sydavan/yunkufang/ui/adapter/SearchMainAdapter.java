/*
 * Binds shop entries to RecyclerView rows and reports taps on the row, the edit icon and the like
 * icon to listeners the caller supplies. The public itemType decides which fields each row shows.
 * Like state and like counts are cached per item id in zanMap and numMap, so cached values outlive
 * view recycling, while isFlush makes every bind reload them from the data. Distance text comes
 * from setJL and the five star images from the numeric score. A data list holding a single null
 * entry switches row creation to an empty-state layout.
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

public class SearchMainAdapter extends BaseRecyclerAdapter<ShopEntity.ShopItemEntity> {

    public static final int TYPE_TJ = 4;
    public static final int TYPE_RL = 5;
    /**
     * Only the value 7 is tested in onBind. With 7, a row shows the location, date, like block and
     * edit icon and hides discount, distance, price, sold and the linear block; any other value
     * shows the reverse set.
     */
    public int itemType = 7;
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    /**
     * Keyed by item id. An entry is written on the first bind of that id and afterwards only while
     * isFlush is true, so a value changed here by other code keeps being shown on later binds.
     */
    public Map<String, Boolean> zanMap;//是否赞
    public Map<String, String> numMap;//赞的数量
    private OnItemClickListener mListener;
    /**
     * While true, every bind overwrites both maps from the item's is_vote and vote_num, dropping
     * cached like state; nothing in this adapter sets it back to false.
     */
    public boolean isFlush;

    private View mHeaderView;

    private Context mContext;
    /**
     * Both listeners are kept for later taps; either may be null, and then the matching tap does
     * nothing.
     */
    public SearchMainAdapter(Context context, OnEditClickListener li,OnZanClickListener listener_zan) {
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
        // A data list of exactly one null entry marks the empty state, so every row is inflated
        // from item_null instead of demo_item; both layouts are wrapped in the same ViewHolder,
        // and viewType is not consulted.
        if (getDatas().size() == 1 && getDatas().get(0) == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_null, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.demo_item, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, ShopEntity.ShopItemEntity data) {
        //获取原始的position
        getRealPosition(viewHolder);
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;

            Glide.with(mContext).load(data.avatar_url).into(holder.img_head);
            holder.tv_name.setText(data.name);
            holder.tv_zk.setText(data.sale + "折");
            holder.tv_jl.setText(setJL(data.distance));
            //若坐标为空则隐藏
            holder.tv_jl.setVisibility(StringUtil.isNullOrEmpty(mSh.getLat()) ? View.GONE : View.VISIBLE);
            holder.tv_price.setText(data.sale_thq);
            holder.tv_ysq.setText("已售" + data.sold_thq + "元");
            holder.tv_zk.setVisibility(itemType == 7 ? View.GONE : View.VISIBLE);
            holder.tv_jl.setVisibility((itemType == 7 || StringUtil.isNullOrEmpty(mSh.getLat())) ? View.GONE : View.VISIBLE);
            holder.rela_tj_zan.setVisibility(itemType == 7 ? View.VISIBLE : View.GONE);
            holder.linear.setVisibility(itemType == 7 ? View.GONE : View.VISIBLE);
            holder.tv_wzjl.setVisibility(itemType == 7 ? View.VISIBLE : View.GONE);
            holder.tv_price.setVisibility(itemType == 7 ? View.GONE : View.VISIBLE);
            holder.tv_yuan.setVisibility(itemType == 7 ? View.GONE : View.VISIBLE);
            holder.tv_tjtimg.setVisibility(itemType == 7 ? View.VISIBLE : View.GONE);
            holder.tv_ysq.setVisibility(itemType == 7 ? View.GONE : View.VISIBLE);
            holder.img_edit.setVisibility(itemType == 7 ? View.VISIBLE : View.GONE);

            // score must parse as an integer or parseInt throws NumberFormatException. Values 0 to
            // 5 light that many stars from the left; any other number matches no case and leaves
            // the stars as the recycled row last showed them.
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

            holder.tv_plnum.setText(data.review_num + "条");

            //赞、数量-  保存再数组中
            if (numMap.get(data.id) == null) {
                numMap.put(data.id, data.vote_num);
            }
            if (zanMap.get(data.id) == null) {
                // is_vote equal to 1 is cached as true; any other value is cached as false.
                zanMap.put(data.id, data.is_vote == 1 ? true : false);
            }

            //若是更新
            if (isFlush) {
                zanMap.put(data.id, data.is_vote == 1 ? true : false);
                numMap.put(data.id, data.vote_num);
            }

            //设数量
            holder.tv_zannum.setText(numMap.get(data.id));
            //设图片
            holder.cb_zan.setImageResource(zanMap.get(data.id) ? R.drawable.zan_select : R.drawable.zan_normal);
            // The handler is created anew on every bind and reads zanMap at tap time, so it acts
            // only while the cached value for this id is false. It passes the id, the like icon,
            // the count view and the bind-time position to listener_zan.
            holder.cb_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!zanMap.get(data.id)) {
                        callOnZanClick(data.id, listener_zan, holder.cb_zan, holder.tv_zannum, RealPosition);
                    }
                }
            });

            holder.tv_wzjl.setText(data.city + data.area);
            // create_ts is formatted by Tools.TimeStamp2Date with the pattern yyyy-MM-dd and
            // followed by the literal 推荐.
            holder.tv_tjtimg.setText(Tools.TimeStamp2Date(data.create_ts, "yyyy-MM-dd") + "推荐");
            // Captures RealPosition as given to this bind, not a position looked up at tap time.
            holder.img_edit.setOnClickListener(new MyOnClickListener(RealPosition));
            // Without an item listener, binding ends here after every view above has been filled,
            // and this bind attaches no row click handler.
            if (mListener == null) {
                return;
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(RealPosition);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 设置距离
     *
     * @param jl
     * @return
     */
    public String setJL(String jl) {
        // The input is treated as metres and must parse, or parseDouble throws. Examples: "2500"
        // gives 2.5, floored to 2.0, so "2.0km" because a double is concatenated; "350.7" gives
        // 0.3507, below 1, and lies in [100, 1000), so "350.0m"; "50" gives "<100m".
        double djl = Double.parseDouble(jl);
        // Flooring before dividing only drops the fraction of a metre. The kilometre branch floors
        // again, so 1999 shows as "1.0km".
        double zdjl = Math.floor(djl) / 1000;
        if (zdjl >= 1) {
            zdjl = Math.floor(zdjl);
            return zdjl + "km";
        } else if ((djl >= 100) && (djl < 1000)) {
            return Math.floor(djl) + "m";
        } else {
            return "<100m";
        }

    }



    public int getRealPosition(RecyclerView.ViewHolder holder) {
        return holder.getLayoutPosition();
    }

    /**
     * Resolves every child view once per created row, so onBind only sets content.
     */
    protected class ViewHolder extends BaseRecyclerAdapter.Holder {
        RelativeLayout rela_tj_zan;
        TextView tv, tv_zannum, tv_wzjl, tv_tjtimg, tv_yuan, tv_name, tv_zk, tv_jl, tv_plnum, tv_price, tv_ysq;
        ImageView cb_zan, img_edit, img1, img2, img3, img4, img5;
        CustomRoundAngleImageView img_head;//头像
        LinearLayout linear;

        public ViewHolder(View itemView) {
            super(itemView);
            //推荐
            rela_tj_zan = (RelativeLayout) itemView.findViewById(R.id.rela_tj_zan);
            tv_zannum = (TextView) itemView.findViewById(R.id.tv_zannum);
            cb_zan = (ImageView) itemView.findViewById(R.id.cb_zan);
            tv_wzjl = (TextView) itemView.findViewById(R.id.tv_wzjl);
            tv_tjtimg = (TextView) itemView.findViewById(R.id.tv_tjtimg);
            img_edit = (ImageView) itemView.findViewById(R.id.img_edit);
            //头像
            img_head = (CustomRoundAngleImageView) itemView.findViewById(R.id.img_head);
            //名称
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            //折扣
            tv_zk = (TextView) itemView.findViewById(R.id.tv_zk);
            //距离
            tv_jl = (TextView) itemView.findViewById(R.id.tv_jl);
            //评论
            tv_plnum = (TextView) itemView.findViewById(R.id.tv_plnum);
            //价格
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_yuan = (TextView) itemView.findViewById(R.id.tv_yuan);
            //已售
            tv_ysq = (TextView) itemView.findViewById(R.id.tv_ysq);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            //评分
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            img3 = (ImageView) itemView.findViewById(R.id.img3);
            img4 = (ImageView) itemView.findViewById(R.id.img4);
            img5 = (ImageView) itemView.findViewById(R.id.img5);
        }
    }


    //编辑-----------------------------------------------------------------------------------------------
    /**
     * 按钮点击事件需要的Listener
     */
    public interface OnEditClickListener {
        void onWork(int position);
    }

    /**
     * Assigned in the constructor and called by MyOnClickListener when the edit icon is tapped.
     */
    OnEditClickListener listener;

    /**
     * 按钮点击事件对应的点击方法
     *
     * @param position
     * @param listener
     */
    public void callOnEditClick(int position, OnEditClickListener listener) {
        if (listener != null) {
            listener.onWork(position);
        }
    }

    /**
     * 按钮的点击事件
     */
    public class MyOnClickListener implements View.OnClickListener {

        public int position;

        public MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            callOnEditClick(position, listener);
        }
    }

    //赞-----------------------------------------------------------------------------------------------

    public interface OnZanClickListener {
        void zan_tj(String _id, ImageView cb_zan, TextView tv_num, int position);
    }

    /**
     * Assigned in the constructor; the like icon's click handler passes it to
     * callOnZanClick.
     */
    private OnZanClickListener listener_zan;

    /**
     * 按钮点击事件对应的点击方法
     *
     * @param _id
     * @param listener
     * @param tv_num
     * @param position
     */
    public void callOnZanClick(String _id, OnZanClickListener listener, ImageView checkBox, TextView tv_num, int position) {
        // Forwards at once, as callOnEditClick does: the item id, the like icon, the count
        // view and the position go to zan_tj, and a null listener makes the call a no-op.
        if (listener != null) {
            listener.zan_tj(_id, checkBox, tv_num, position);
        }
    }

}
