/*
 * Binds store items to RecyclerView rows with a skeleton-loading effect. Each row's view gets one
 * Broccoli instance, held in mViewPlaceholderManager, which covers the name, category and five
 * star views with animated gradient placeholders. An item with a non-empty id has its placeholders
 * removed at once and shows its real data, while an item whose id is null or empty keeps them.
 * Stars follow the numeric score, and a tap on a row hands the whole item to the registered
 * OnItemClickListener. A data list of a single null entry switches row creation to an empty-state
 * layout.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.modle.entity.NewShopEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

import java.util.HashMap;
import java.util.Map;

import me.samlss.broccoli.Broccoli;
import me.samlss.broccoli.BroccoliGradientDrawable;
import me.samlss.broccoli.PlaceholderParameter;

public class ShopAdapter extends BaseRecyclerAdapter<NewShopEntity.StoreEntity.Item> {
    /**
     * Null until setOnItemClickListener is called; while it is null, onBind attaches no row click
     * handler.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener{
        /**
         * Receives the bound item itself rather than a position, so the callback does not depend
         * on where the row sits.
         */
        void onItemClick(NewShopEntity.StoreEntity.Item data);
    }

    private Context mContext;
    public ShopAdapter(Context context){
        mContext = context;
    }


    public void setOnItemClickListener(OnItemClickListener li){
        mListener = li;
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view;
        // A data list of exactly one null entry marks the empty state: rows are inflated from
        // item_null instead of shop_item, still wrapped in the same ViewHolder, and viewType is
        // ignored.
        if (getDatas().size()==1&&getDatas().get(0)==null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_null,parent,false);
        }else{
            view = LayoutInflater.from(mContext).inflate(R.layout.shop_item,parent,false);
        }

        return new ViewHolder(view);
    }
    /**
     * Keyed by a row's root view, so a recycled row keeps reusing the Broccoli made on its first
     * bind; this class only adds entries and never removes them.
     */
    public Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder,final int RealPosition, final NewShopEntity.StoreEntity.Item data) {

        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;

            // Reuse this row's Broccoli so that every bind of the same view works on one instance.
            Broccoli broccoli = mViewPlaceholderManager.get(holder.itemView);
            if (broccoli == null) {
                broccoli = new Broccoli();
                mViewPlaceholderManager.put(holder.itemView, broccoli);
            }
            // Clear what the previous bind of this view added before adding the seven placeholders
            // below.
            broccoli.removeAllPlaceholders();
            // Each placeholder pairs one view with its own BroccoliGradientDrawable running
            // between two greys with a linear interpolator. The name, category and five star views
            // are covered; the avatar is not, since Glide gives it its own placeholder.
            broccoli.addPlaceholder(
                    new PlaceholderParameter.Builder()
                            .setView(holder.tv_name)
                            .setDrawable(
                                    new BroccoliGradientDrawable(
                                            Color.parseColor("#DDDDDD"),
                                            Color.parseColor("#CCCCCC"),
                                            0,
                                            1000,
                                            new LinearInterpolator()))
                            .build());

            broccoli.addPlaceholder(
                    new PlaceholderParameter.Builder()
                            .setView(holder.tv_type)
                            .setDrawable(
                                    new BroccoliGradientDrawable(
                                            Color.parseColor("#DDDDDD"),
                                            Color.parseColor("#CCCCCC"),
                                            0,
                                            1000,
                                            new LinearInterpolator()))
                            .build());
            broccoli.addPlaceholder(
                    new PlaceholderParameter.Builder()
                            .setView(holder.img1)
                            .setDrawable(
                                    new BroccoliGradientDrawable(
                                            Color.parseColor("#DDDDDD"),
                                            Color.parseColor("#CCCCCC"),
                                            0,
                                            1000,
                                            new LinearInterpolator()))
                            .build());
            broccoli.addPlaceholder(
                    new PlaceholderParameter.Builder()
                            .setView(holder.img2)
                            .setDrawable(
                                    new BroccoliGradientDrawable(
                                            Color.parseColor("#DDDDDD"),
                                            Color.parseColor("#CCCCCC"),
                                            0,
                                            1000,
                                            new LinearInterpolator()))
                            .build());
            broccoli.addPlaceholder(
                    new PlaceholderParameter.Builder()
                            .setView(holder.img3)
                            .setDrawable(
                                    new BroccoliGradientDrawable(
                                            Color.parseColor("#DDDDDD"),
                                            Color.parseColor("#CCCCCC"),
                                            0,
                                            1000,
                                            new LinearInterpolator()))
                            .build());
            broccoli.addPlaceholder(
                    new PlaceholderParameter.Builder()
                            .setView(holder.img4)
                            .setDrawable(
                                    new BroccoliGradientDrawable(
                                            Color.parseColor("#DDDDDD"),
                                            Color.parseColor("#CCCCCC"),
                                            0,
                                            1000,
                                            new LinearInterpolator()))
                            .build());
            broccoli.addPlaceholder(
                    new PlaceholderParameter.Builder()
                            .setView(holder.img5)
                            .setDrawable(
                                    new BroccoliGradientDrawable(
                                            Color.parseColor("#DDDDDD"),
                                            Color.parseColor("#CCCCCC"),
                                            0,
                                            1000,
                                            new LinearInterpolator()))
                            .build());
            // Placeholders are shown for every item first; the check below removes them again when
            // the item has real data.
            broccoli.show();


            // data.id marks a loaded item: null or empty keeps the placeholders, and any other
            // value removes them.
            if (!StringUtil.isNullOrEmpty(data.id)){
                broccoli.removeAllPlaceholders();
            }

            // Glide shows dian_img in the avatar view until the image at avatar_url has loaded.
            Glide.with(mContext).load(data.avatar_url).placeholder(R.drawable.dian_img).into(holder.img_head);
            holder.tv_name.setText(data.name);
            holder.tv_type.setText(data.category_name);


            // score is parsed for every item, including ones still showing placeholders, so it
            // must hold an integer there too. Values 0 to 5 light that many stars from the left;
            // any other number matches no case and leaves the stars as the recycled row last had
            // them.
            switch (Integer.parseInt(data.score)){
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


            // Without a listener, binding ends here after all views are filled, and this bind
            // attaches no click handler.
            if (mListener==null){ return; }

            // The handler captures data, so a tap reports exactly the item bound here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(data);
                }
            });
        }
    }

    /**
     * Returns the holder's layout position, the position as of the latest layout pass, which can
     * differ from the adapter position while changes are pending.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        return  holder.getLayoutPosition();
    }
    /**
     * Looks up the avatar, name, category and five star views once per created row, so binds only
     * set content.
     */
    protected class ViewHolder extends BaseRecyclerAdapter.Holder {
        TextView tv_type, tv_name;
        ImageView img1, img2, img3, img4, img5;
        CustomRoundAngleImageView img_head;//头像
        public ViewHolder(View itemView) {
            super(itemView);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            //头像
            img_head = (CustomRoundAngleImageView) itemView.findViewById(R.id.img_head);
            //名称
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            //评分
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            img3 = (ImageView) itemView.findViewById(R.id.img3);
            img4 = (ImageView) itemView.findViewById(R.id.img4);
            img5 = (ImageView) itemView.findViewById(R.id.img5);
        }
    }
}
