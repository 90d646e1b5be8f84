/*
 * Binds a list of shop items, each row showing an avatar loaded with Glide, name, sale text, a
 * formatted distance, price, amount sold and a five-star score. onCreate inflates a placeholder
 * layout instead when the data list is exactly one null entry. onBind fills the row, lights as
 * many stars as the integer score, and hooks up a click that reports the row position to the
 * listener, if one was set before the row was bound. setJL turns a distance string into a display
 * label with km, m or "<100m" units.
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
import com.sydavan.yunkufang.modle.entity.ShopEntity;

public class MovieTypeAdapter extends BaseRecyclerAdapter<ShopEntity.ShopItemEntity> {
    private Context mContext;

    /**
     * Stored here and returned by getHeaderView; binding and view types in this class don't
     * account for it.
     */
    private View mHeaderView;

    public MovieTypeAdapter(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * Read at bind time, so rows bound before it is set get no click handler until they are
     * rebound.
     */
    private OnItemClickListener mListener;
    public void setOnItemClickListener(OnItemClickListener li) {
        mListener = li;
    }
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view;
        // A list holding only one null entry means "nothing to show", and each holder is built
        // from the placeholder layout instead of movie_item.
        if (getDatas().size() == 1 && getDatas().get(0) == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_null, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.movie_item, parent, false);
        }
        return new ViewHolder(view);
    }


    /**
     * Signals an insertion at position 0 so the RecyclerView refreshes the top of the list.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }
    public View getHeaderView() {
        return mHeaderView;
    }
    @Override
    public void onBind(RecyclerView.ViewHolder h, int RealPosition, ShopEntity.ShopItemEntity data) {
            getRealPosition(h);
            if(h instanceof  ViewHolder){
                 ViewHolder holder = (ViewHolder) h;



                Glide.with(mContext).load(data.avatar_url).into(holder.img_head);

                holder.tv_name.setText(data.name);
                holder.tv_zk.setText(data.sale);
                holder.tv_jl.setText(setJL(data.distance));
                holder.tv_price.setText(data.sold_thq);
                holder.tv_ysq.setText("已售"+data.sale_thq+"元");

                // score must parse as a whole number; text like "4.5" throws
                // NumberFormatException. Each case from 0 to 5 sets all five stars, so a recycled
                // row never keeps stars from its last item; any other value leaves the stars as
                // they were.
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


                // Returning here skips attaching a click handler, which also leaves any handler
                // from an earlier bind of this recycled view in place.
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
     * Returns where the holder sits in the latest layout pass, which can differ from the adapter
     * position while updates are pending.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        return holder.getLayoutPosition();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    /**
     * Floors the distance to whole units and divides by 1000 for a km value. "2350.7" gives 2.35,
     * floored to 2.0, so "2.0km"; "350.9" is below 1 km but between 100 and 1000, so "350.0m";
     * "50" or any negative value gives "<100m". Doubles joined to a String keep the ".0", and text
     * that isn't a number throws NumberFormatException.
     */
    public String setJL(String jl) {
        double djl = Double.parseDouble(jl);
        double zdjl = Math.floor(djl) / 1000;
        String jls = "";
        if (zdjl >= 1) {
            zdjl = Math.floor(zdjl);
            jls = zdjl + "km";
        } else if(djl >=100 && djl < 1000){
            djl = Math.floor(djl);
            jls = djl + "m";
        } else{
            jls = "<100m";
        }
        return jls;
    }

    protected class ViewHolder extends Holder {
        ImageView img_head;
        /**
         * tv is never assigned, and tv_plnum is found but not written during binding.
         */
        TextView tv,tv_name,tv_zk,tv_jl,tv_plnum,tv_price,tv_ysq;
        ImageView img1,img2,img3,img4,img5;
        public ViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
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
}
