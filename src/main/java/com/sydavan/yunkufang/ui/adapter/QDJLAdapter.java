/*
 * Shows a row of reward images, each paired with a day label taken from a separate list passed to
 * the constructor. The adapter's data list supplies image sources loaded through Glide. The label
 * for each position is read from the days list at the same index.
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

import java.util.ArrayList;
import java.util.List;

public class QDJLAdapter extends BaseRecyclerAdapter<String> {

    private Context mContext;
    private List<String> days;

    public QDJLAdapter(Context context, List<String> days){
        this.mContext=context;
        // A null or empty days list is replaced by a new empty list, so days is never null
        // afterwards.
        if (days==null||days.size()<=0){
            this.days=new ArrayList<>();
        }else{
            this.days=days;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.qdjl_item, parent,false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, String data) {
        if (holder instanceof ViewHolder) {
            ViewHolder holder_item = (ViewHolder) holder;
            // A null image entry skips the bind entirely, leaving the recycled view's previous
            // image and label in place.
            if (data!=null){
                Glide.with(mContext)
                        .load(data)
                        .into(holder_item.img_jl);
                // days is read at the same index as the image, so it must have an entry for every
                // position that is bound with a non-null image.
                holder_item.tv_day.setText(days.get(RealPosition));
            }
        }
    }

    public class ViewHolder extends Holder {

        ImageView img_jl;
        TextView tv_day;

        public ViewHolder(View itemView) {
            super(itemView);
            img_jl =  itemView.findViewById(R.id.img_jl);
            tv_day =  itemView.findViewById(R.id.tv_day);
        }
    }
}
