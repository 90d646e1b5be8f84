/*
 * Binds store entries to cards in a RecyclerView through BaseRecyclerAdapter, which calls onCreate
 * to make holders and onBind with each item. Each card shows a logo loaded by Glide, with a
 * placeholder until it arrives. It also shows the store name, the category and a five-star rating
 * built from the numeric score string. When the data list holds exactly one null element, onCreate
 * inflates an empty-state layout instead of a card. A tap on a card reports its bind-time position
 * to an OnItemClickListener, if one was set before binding.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.NewShopEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class ShopFragmentAdapter extends BaseRecyclerAdapter<NewShopEntity.StoreEntity.Item> {
    /**
     * Used to inflate layouts and as the Glide context, so it must stay valid while the list is
     * shown.
     */
    private Context mContext;
    /**
     * Read during onBind, so set it with setOnItemClickListener before rows are bound; rows bound
     * earlier get no click handler.
     */
    private OnItemClickListener mListener;


    public ShopFragmentAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener li) {
        mListener = li;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view;

        // The single-null-item case selects item_null; a single non-null item, or any other list
        // size, gets the normal card.
        if (getDatas().size() == 1) {
            if (getDatas().get(0) == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_null, parent, false);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.shopfrag_item, parent, false);
            }
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.shopfrag_item, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, NewShopEntity.StoreEntity.Item data) {
        final int realPosition = RealPosition;

        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;

            // Glide shows zw_logo until avatar_url loads, and keeps it if the load fails.
            Glide.with(mContext).load(data.avatar_url).placeholder(R.drawable.zw_logo).into(holder.img_head);
            //店铺名
            holder.tv_name.setText(data.name);
            //店铺类型
            holder.tv_type.setText(data.category_name);


            //设置几星
            switch (Integer.parseInt(data.score)) {
                // Integer.parseInt throws NumberFormatException on a non-numeric score, so the
                // server must send digits. A score such as 3 fills img1 to img3 with stare and
                // leaves img4 and img5 as stare_normal. A value outside 0 to 5 matches no case and
                // leaves the star images from the row's previous binding.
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


            // When no listener is set, binding stops here and no click handler is attached.
            if (mListener == null) {
                return;
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position passed to onBind, not the holder's current position.
                    mListener.onItemClick(realPosition);
                }
            });
        }
    }

    /**
     * Returns where the holder currently sits in the layout, which can differ from the bind-time
     * position after items move.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        return holder.getLayoutPosition();
    }

    /**
     * 点击事件监听
     **/
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }



    /**
     * Looks up the card's views once per holder, so onBind only sets their contents.
     */
    protected class ViewHolder extends Holder {
        //店铺类型
        TextView tv_type;
        //店铺logo
        CustomRoundAngleImageView img_head;
        //店铺名
        TextView tv_name;
        //推荐评分
        ImageView img1, img2, img3, img4, img5;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            img_head = (CustomRoundAngleImageView) itemView.findViewById(R.id.img_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            img3 = (ImageView) itemView.findViewById(R.id.img3);
            img4 = (ImageView) itemView.findViewById(R.id.img4);
            img5 = (ImageView) itemView.findViewById(R.id.img5);
        }
    }
}
