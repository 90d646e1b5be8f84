/*
 * Binds group-buy style product items into a RecyclerView card layout, showing an animated grey
 * skeleton over the name, join-count and price text until an item with a non-empty id is bound. A
 * shared map keeps one Broccoli placeholder manager per item view, so recycled views reuse their
 * manager rather than creating a new one on each bind. Each bind fills the text, optional ratio
 * badge and avatar image. A tap on the card's relative layout hands the bound item to the
 * OnItemClickListener supplied in the constructor.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.utils.FontUtil;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.modle.entity.NewShopEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

import java.util.HashMap;
import java.util.Map;

import me.samlss.broccoli.Broccoli;
import me.samlss.broccoli.BroccoliGradientDrawable;
import me.samlss.broccoli.PlaceholderParameter;

public class PTAdapter extends BaseRecyclerAdapter<NewShopEntity.GoodEntity.Item> {

    private Context mContext;
    public OnItemClickListener listener;
    /**
     * Keyed by the holder's itemView, so each recycled view keeps exactly one Broccoli instance
     * across binds; entries are added but never removed, so the map grows to the number of
     * distinct item views created.
     */
    public Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();

    /**
     * The listener may be null; taps are then silently ignored by callOnItemClick.
     */
    public PTAdapter(Context context,OnItemClickListener listener){

        this.mContext=context;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pt_item, parent,false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, NewShopEntity.GoodEntity.Item data) {

        if (holder instanceof ViewHolder) {
            ViewHolder holder_item = (ViewHolder) holder;

            if (data != null) {
                // Reuse the manager already attached to this recycled view, creating and
                // registering one only on its first bind.
                Broccoli broccoli = mViewPlaceholderManager.get(holder_item.itemView);
                if (broccoli == null) {
                    broccoli = new Broccoli();
                    mViewPlaceholderManager.put(holder_item.itemView, broccoli);
                }
                // Clearing first keeps placeholders from piling up when the same view is bound
                // again, since the three addPlaceholder calls below run on every bind.
                broccoli.removeAllPlaceholders();
                broccoli.addPlaceholder(
                        new PlaceholderParameter.Builder()
                                .setView(holder_item.tv_name)
                                .setDrawable(new BroccoliGradientDrawable(
                                        Color.parseColor("#DDDDDD"),
                                        Color.parseColor("#CCCCCC"),
                                        0,
                                        1000,
                                        new LinearInterpolator())) // enable the gradient animation.
                                .build()
                );
                broccoli.addPlaceholder(
                        new PlaceholderParameter.Builder()
                                .setView(holder_item.tv_pnum)
                                .setDrawable(new BroccoliGradientDrawable(
                                        Color.parseColor("#DDDDDD"),
                                        Color.parseColor("#CCCCCC"),
                                        0,
                                        1000,
                                        new LinearInterpolator())) // enable the gradient animation.
                                .build()
                );
                broccoli.addPlaceholder(
                        new PlaceholderParameter.Builder()
                                .setView(holder_item.tv_money)
                                .setDrawable(new BroccoliGradientDrawable(
                                        Color.parseColor("#DDDDDD"),
                                        Color.parseColor("#CCCCCC"),
                                        0,
                                        1000,
                                        new LinearInterpolator())) // enable the gradient animation.
                                .build()
                );
                // The skeleton is always shown first and then cleared only for items whose id is
                // non-empty, so an item with a null or empty id keeps the animated placeholders
                // over its text.
                broccoli.show();

                if (!StringUtil.isNullOrEmpty(data.id)) {
                    broccoli.removeAllPlaceholders();
                }
                // The ratio badge row is hidden when ratio_content is null or empty; the text is
                // still set either way.
                holder_item.rela_jfbs.setVisibility((StringUtil.isNullOrEmpty(data.ratio_content)? View.GONE:View.VISIBLE));
                holder_item.tv_jfbs.setText(data.ratio_content);
                holder_item.tv_name.setText(data.name);
                // pin_img is shown while the avatar loads; the bitmap request is tied to mContext.
                Glide.with(mContext).asBitmap().load(data.avatar_url).placeholder(R.drawable.pin_img)
                        .into( holder_item.img_head);
                // join_num is placed between a fixed prefix and suffix, e.g. a join_num of 12
                // yields the prefix, then "12", then the suffix.
                holder_item.tv_pnum.setText("已拼"+data.join_num+"件");
                // The font helper is applied on every bind, before the price text is set.
                FontUtil.setTextABW(mContext,holder_item.tv_money);
                holder_item.tv_money.setText(data.price);

                // The anonymous listener captures this bind's data, so rebinding a recycled view
                // replaces it with one for the new item.
                holder_item.relative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callOnItemClick(listener,data);
                    }
                });
            }

        }


    }
    /**
     * Invokes the given listener immediately with the item, and does nothing when the listener
     * is null.
     */
    public void callOnItemClick(OnItemClickListener listener,NewShopEntity.GoodEntity.Item data) {
        if (listener != null) {
            listener.onEntry( data);
        }
    }
    public interface OnItemClickListener{

        void  onEntry(NewShopEntity.GoodEntity.Item model);
    }

    /**
     * Caches the card's child views once per inflated pt_item layout so onBind avoids repeated
     * lookups.
     */
    public class ViewHolder extends Holder {

        CustomRoundAngleImageView img_head;
        TextView tv_name;
        RelativeLayout rela_jfbs;
        TextView tv_jfbs;
        RelativeLayout relative;
        TextView tv_pnum;
        TextView tv_money;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name =  itemView.findViewById(R.id.tv_name);
            rela_jfbs =  itemView.findViewById(R.id.rela_jfbs);
            tv_jfbs =  itemView.findViewById(R.id.tv_jfbs);
            tv_pnum =  itemView.findViewById(R.id.tv_pnum);
            tv_money =  itemView.findViewById(R.id.tv_money);

            img_head =  itemView.findViewById(R.id.img_head);
            relative =  itemView.findViewById(R.id.relative);
        }
    }
}
