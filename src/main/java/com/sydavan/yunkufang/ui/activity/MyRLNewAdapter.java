/*
 * RecyclerView adapter for ShopEntity.ShopItemEntity rows. onCreate inflates rlnew_item into a
 * ViewHolder that looks up its views once, and onBind fills those views from one item: it loads
 * the avatar with Glide, draws a five-star score, and formats the discount, review count, price
 * and sold amount. setJL turns a distance string into a metre or kilometre label, and
 * callOnZanClick passes a like tap straight to a callback supplied by the caller.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Context;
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
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class MyRLNewAdapter extends BaseRecyclerAdapter<ShopEntity.ShopItemEntity> {

    /**
     * Used both to inflate rows and as the owner of the Glide image requests.
     */
    public Context mContext;
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    public boolean isFlush;

    public MyRLNewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rlnew_item, parent, false);
        // The holder is always the inner ViewHolder, which is the type onBind checks with
        // instanceof; onBind skips a holder of any other type.
        RecyclerView.ViewHolder holder = new MyRLNewAdapter.ViewHolder(view);
        return holder;
    }

    public class ViewHolder extends Holder {
        View view_zz;
        TextView tv_dpfj;
        CustomRoundAngleImageView img_head;
        TextView tv_name;
        ImageView img1;
        ImageView img2;
        ImageView img3;
        ImageView img4;
        ImageView img5;
        TextView tv_price;
        TextView tv_ysq;
        TextView tv_zk;
        TextView tv_plnum;

        /**
         * Looks up every child view once per row view, so onBind only sets values on cached
         * references.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            view_zz = itemView.findViewById(R.id.view_zz);
            tv_dpfj = itemView.findViewById(R.id.tv_dpfj);
            img_head = itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            img3 = itemView.findViewById(R.id.img3);
            img4 = itemView.findViewById(R.id.img4);
            img5 = itemView.findViewById(R.id.img5);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_ysq = itemView.findViewById(R.id.tv_ysq);
            tv_zk = itemView.findViewById(R.id.tv_zk);
            tv_plnum = itemView.findViewById(R.id.tv_plnum);
        }
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, ShopEntity.ShopItemEntity mData) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            Glide.with(mContext).load(mData.avatar_url).into(holder.img_head);
            // Any non-zero store_bans shows both the overlay view_zz and the label tv_dpfj. A
            // value of zero hides both with GONE, which also removes the space they take.
            holder.view_zz.setVisibility(mData.store_bans == 0 ? View.GONE : View.VISIBLE);
            holder.tv_dpfj.setVisibility(mData.store_bans == 0 ? View.GONE : View.VISIBLE);
            holder.tv_name.setText(mData.name);
            //设置星星
            switch (Integer.parseInt(mData.score)) {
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
            // Appends the unit text to the raw values; for example, sale 8.5 shows "8.5折" and
            // review_num 12 shows "12条".
            holder.tv_zk.setText(mData.sale + "折");
            holder.tv_plnum.setText(mData.review_num + "条");
            holder.tv_price.setText(mData.sale_thq);
            holder.tv_ysq.setText("已出让" + mData.sold_thq + "学分");
        }
    }

    /**
     * Parses jl, floors it and divides by 1000. A result of 1 or more is floored again and shown
     * in km, so "2500" gives 2.5 and then "2.0km". A smaller result reaches the metre branch,
     * which shows the floored input, so "500" gives "500.0m". Non-numeric input throws
     * NumberFormatException.
     */
    public String setJL(String jl) {
        double djl = Double.parseDouble(jl);
        double zdjl = Math.floor(djl) / 1000D;
        if (zdjl >= 1) {
            zdjl = Math.floor(zdjl);
            return zdjl + "km";
        } else {
            zdjl = Math.floor(djl);
            return zdjl + "m";
        }
    }

    //点赞接口
    public void callOnZanClick(String id, OnZanClickListener onZanClickListener, ImageView checkBox, TextView tv, int position) {
        // The listener is called at once with the given arguments, and a null
        // listener makes the call do nothing.
        if (onZanClickListener != null) {
            onZanClickListener.zan(id, checkBox, tv, position);
        }
    }

    // 点赞回调
    public interface OnZanClickListener {
        /**
         * Receives the item id together with the image, text view and position the caller passed
         * in, so the implementer can update that row directly.
         */
        void zan(String id, ImageView checkBox, TextView tv, int position);
    }
}
