/*
 * Binds shop list rows for a RecyclerView, filling each row from a ShopEntity.ShopItemEntity with
 * its avatar, name, category, distance, price, star rating and like (zan) state. The base adapter
 * calls onCreate to inflate a row and onBind to fill it. Like state and vote counts are cached per
 * item id in zanMap and numMap, so they persist across rebinds. Taps are passed outward: a like
 * tap goes to the OnZanClickListener, which receives the row's like icon and count view so it can
 * update them in place, and a row tap goes to the OnItemClickListener.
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

public class DemoAdapter extends BaseRecyclerAdapter<ShopEntity.ShopItemEntity> {
    public int itemType = 7;

    private View mHeaderView;
    private OnItemClickListener mListener;
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    private Context mContext;

    /**
     * 点赞用到
     */
    public Map<String, Boolean> zanMap;
    /**
     * Both maps are keyed by data.id. numMap holds the vote-count text shown in tv_zannum and
     * zanMap holds whether the item is already liked. Entries are seeded the first time an id is
     * bound and then kept, so later rebinds do not overwrite them unless isFlush is set.
     */
    public Map<String, String> numMap;//总条数

    /**
     * While true, every onBind overwrites both map entries from the item's own is_vote and
     * vote_num. While false, cached values win.
     */
    public boolean isFlush;

    public static final int TYPE_TJ = 4;
    public static final int TYPE_RL = 5;
    OnEditClickListener listener;
    private OnZanClickListener listener_zan;

    /**
     * Both maps are created here, so onBind can read them from the first bind onward.
     */
    public DemoAdapter(Context mContext, OnEditClickListener lis, OnZanClickListener listener_zan) {
        this.mContext = mContext;
        this.listener = lis;
        this.listener_zan = listener_zan;
        zanMap = new HashMap<>();
        numMap = new HashMap<>();
    }

    public void setOnItemClickListener(OnItemClickListener li) {
        mListener = li;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View v = null;
        // A data list made of exactly one null entry is the empty-list marker, and every row is
        // then inflated from the item_null layout instead of the shop row layout.
        if (getDatas().size() == 1 && getDatas().get(0) == null) {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_null, parent, false);
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.demo_item, parent, false);
        }
        ViewHolder mHolder = new ViewHolder(v);
        return mHolder;
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        return holder.getLayoutPosition();
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, final int RealPosition, final ShopEntity.ShopItemEntity data) {
        getRealPosition(viewHolder);

        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            // zw_logo is shown while the avatar loads.
            Glide.with(mContext).load(data.avatar_url).placeholder(R.drawable.zw_logo).into(holder.img_head);

            // Any nonzero store_bans shows the view_zz overlay together with tv_dpfj. Zero hides
            // both.
            holder.view_zz.setVisibility(data.store_bans == 0 ? View.GONE : View.VISIBLE);
            holder.tv_dpfj.setVisibility(data.store_bans == 0 ? View.GONE : View.VISIBLE);
            holder.tv_name.setText(data.name);

            holder.tv_zk.setText(data.sale + "折");
            holder.tv_jl.setText(setJL(data.distance));
            holder.tv_price.setText(data.sale_thq);
            holder.tv_ysq.setText("已出让" + data.sold_thq + "学分");
            holder.tv_zk.setVisibility(View.GONE);
            holder.tv_type.setText(data.category);
            // front_type is a numeric string. Only the value 2 shows img_rllogo1, and a
            // non-numeric value makes Integer.parseInt throw NumberFormatException.
            holder.img_rllogo1.setVisibility(Integer.parseInt(data.front_type) == 2 ? View.VISIBLE : View.GONE);
            holder.tv_tjjl.setText(setJL(data.distance));

            // The score string gives the number of leading filled stars, and the rest use
            // stare_normal. For example, "3" fills img1 to img3 and leaves img4 and img5 normal.
            // Values outside 0 to 5 match no case, so the five images keep whatever they last
            // showed.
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
            holder.tv_plnum.setVisibility(View.GONE);

            // The cache is seeded only on the first bind of an id, so a count or like state
            // written into the maps later survives scrolling.
            if (numMap.get(data.id) == null) {
                numMap.put(data.id, data.vote_num);
            }

            if (zanMap.get(data.id) == null) {
                zanMap.put(data.id, data.is_vote == 1);
            }

            if (isFlush) {
                zanMap.put(data.id, data.is_vote == 1 ? true : false);
                numMap.put(data.id, data.vote_num);
            }

            holder.tv_zannum.setText(numMap.get(data.id));

            // This unboxing relies on the seeding above, which guarantees a non-null entry for
            // data.id.
            holder.cb_zan.setImageResource(zanMap.get(data.id) ? R.drawable.zan_select : R.drawable.zan_normal);

            holder.cb_zan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Only a not-yet-liked item forwards the tap, so a second tap on a liked item
                    // does nothing. The position passed is the one captured when the row was
                    // bound.
                    if (!zanMap.get(data.id)) {
                        callOnZanClick(data.id, listener_zan, holder.cb_zan, holder.tv_zannum, RealPosition);
                    }
                }
            });

            holder.tv_wzjl.setText(data.city + data.area);
            holder.tv_tjtimg.setText(Tools.TimeStamp2Date(data.create_ts, "yyyy-MM-dd") + "推荐");

            // Returning here skips only the row-click wiring, because every view has already been
            // filled.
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

    /**
     * 设置距离
     */
    public String setJL(String jl) {
        // The distance string is read as meters. At 1000 or more the result is whole kilometers,
        // so "1234.9" gives 1.234, floored to "1.0km". Below that the result is whole meters, so
        // "350.7" gives "350.0m" and "50" gives "50.0m". A non-numeric string throws
        // NumberFormatException.
        double djl = Double.parseDouble(jl);
        double zdjl = Math.floor(djl) / 1000;
        if (zdjl >= 1) {
            zdjl = Math.floor(zdjl);
            return zdjl + "km";
        } else if (zdjl < 1 && djl >= 100 && djl < 1000) {
            double jldouble = Math.floor(djl);
            return jldouble + "m";//100-1km
        } else {
            return Math.floor(djl) + "m";
        }
    }

    /**
     * Forwards the position to the given edit listener, and does nothing when the listener is
     * null.
     */
    public void callOnEditClick(int position, OnEditClickListener listener) {
        if (listener != null) {
            listener.onWork(position);
        }
    }

    /**
     * Forwards the like tap with the row's views, and does nothing when the listener is null.
     */
    public void callOnZanClick(String id, OnZanClickListener listener, ImageView imageView, TextView textView, int position) {
        if (listener != null) {
            listener.zan_tj(id, imageView, textView, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Every child view is looked up once here and reused on each rebind. Several fields are filled
     * but never read by onBind.
     */
    protected class ViewHolder extends BaseRecyclerAdapter.Holder {
        TextView tv;
        RelativeLayout rela_tj_zan;
        TextView tv_type;
        View view_zz;
        TextView tv_dpfj;
        TextView tv_zannum;
        ImageView cb_zan;
        TextView tv_wzjl;
        TextView tv_tjtimg;
        TextView tv_tjjl;
        ImageView img_rllogo;
        ImageView img_rllogo1;
        CustomRoundAngleImageView img_head;
        TextView tv_yuan;
        LinearLayout linear;
        TextView tv_name;
        TextView tv_zk;
        TextView tv_jl;
        TextView tv_plnum;
        ImageView img1;
        ImageView img2;
        ImageView img3;
        ImageView img4;
        ImageView img5;
        TextView tv_price;
        TextView tv_ysq;//已经出让

        public ViewHolder(View itemView) {
            super(itemView);
            rela_tj_zan = itemView.findViewById(R.id.rela_tj_zan);
            tv_type = itemView.findViewById(R.id.tv_type);

            view_zz = itemView.findViewById(R.id.view_zz);
            tv_dpfj = itemView.findViewById(R.id.tv_dpfj);
            tv_zannum = itemView.findViewById(R.id.tv_zannum);
            cb_zan = itemView.findViewById(R.id.cb_zan);
            tv_wzjl = itemView.findViewById(R.id.tv_wzjl);
            tv_tjtimg = itemView.findViewById(R.id.tv_tjtimg);
            tv_tjjl = itemView.findViewById(R.id.tv_tjjl);
            img_rllogo = itemView.findViewById(R.id.img_rllogo);
            img_rllogo1 = itemView.findViewById(R.id.img_rllogo1);
            img_head = itemView.findViewById(R.id.img_head);
            tv_yuan = itemView.findViewById(R.id.tv_yuan);
            linear = itemView.findViewById(R.id.linear);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_zk = itemView.findViewById(R.id.tv_zk);
            tv_jl = itemView.findViewById(R.id.tv_jl);
            tv_plnum = itemView.findViewById(R.id.tv_plnum);

            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            img3 = itemView.findViewById(R.id.img3);
            img4 = itemView.findViewById(R.id.img4);
            img5 = itemView.findViewById(R.id.img5);
            tv_price = itemView.findViewById(R.id.tv_price);

            tv_ysq = itemView.findViewById(R.id.tv_ysq);
        }
    }

    /**
     * Holds a fixed position and, when clicked, reports it to the adapter's OnEditClickListener
     * through callOnEditClick.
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

    public interface OnEditClickListener {
        void onWork(int position);
    }

    public interface OnZanClickListener {
        void zan_tj(String id, ImageView imageView, TextView textView, int position);
    }

}
