/*
 * Binds ActItem entries into rows with an image, a title, a description and an action button whose
 * label comes from button_content. The button's look is chosen from button_status, except for
 * status 3, where the bind code sets no style and hands the row to OnVideoTimeListener instead.
 * Every button tap goes to OnClickItemListener with the item and the button views, so the caller
 * can change them directly.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.ActItem;

public class TaskAdapter extends BaseRecyclerAdapter<ActItem> {
    /**
     * Called directly on each button tap with no null check, so it must be supplied whenever rows
     * can be tapped.
     */
    OnClickItemListener listener;
    /**
     * Called during bind for every status 3 row, so it must be non-null if such rows exist.
     */
    OnVideoTimeListener listenerTime;

    private Context mContext;

    public TaskAdapter(Context context, OnClickItemListener listener,
                       OnVideoTimeListener listenerTime
    ) {
        this.mContext = context;
        this.listener = listener;
        this.listenerTime = listenerTime;

    }

    /**
     * 创建item的布局
     */
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.pop_yuitem, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void flush() {
        // Rebinds every row, which also calls operateTime again for each visible status 3 row.
        notifyDataSetChanged();
    }

    /**
     * item的布局初始化
     */
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final ActItem data) {
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            // asBitmap decodes pic as a single bitmap, so an animated image shows only one frame.
            Glide.with(mContext)
                    .asBitmap()
                    .load(data.pic)
                    .into(holder.img_head);

            holder.tv_golook.setText(data.button_content);
            holder.tv_dec.setText(data.love_text);
            holder.tv_title.setText(data.name);
            holder.relaGoLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's own views, so whatever the listener does to them shows
                    // until the next bind restyles the row.
                    listener.operate(data, holder.tv_golook, holder.relaGoLook);
                }
            });

            // button_status must parse as an integer. Statuses -1 and 0 share one style, and 2 and
            // 4 share another; other values match no case and keep the background and text colour
            // the recycled row already had.
            switch (Integer.parseInt(data.button_status)) {
                case -1:
                case 0:
                    holder.relaGoLook.setBackgroundResource(R.drawable.ling_btnll);
                    holder.tv_golook.setTextColor(Color.parseColor("#004581"));
                    break;
                case 1:
                    holder.relaGoLook.setBackgroundResource(R.drawable.ling_btn);
                    holder.tv_golook.setTextColor(Color.parseColor("#995800"));
                    break;
                case 2:
                case 4:
                    holder.relaGoLook.setBackgroundResource(R.drawable.btn_ylq_shaper);
                    // Eight-digit colour strings put alpha first, so this white text is partly
                    // transparent.
                    holder.tv_golook.setTextColor(Color.parseColor("#4Dffffff"));

                    break;
                case 3://定时
                    // The bind code sets no style for this status; the listener receives the item
                    // and both views.
                    listenerTime.operateTime(data, holder.tv_golook, holder.relaGoLook);
                    break;

            }
        }
    }

    /**
     * A null-checked dispatcher: it calls operate at once.
     */
    public void callOnClickItem(OnClickItemListener operate, ActItem data, TextView btn,
                                       RelativeLayout rela
    ) {
        if (operate != null) {
            operate.operate(data, btn, rela);
        }
    }

    public interface OnClickItemListener {
        void operate(ActItem data, TextView btn, RelativeLayout rela);
    }

    /**
     * Follows the same pattern for OnVideoTimeListener, calling operateTime at once when a
     * listener is given.
     */
    public void callOnVideoTime(OnVideoTimeListener operate, ActItem data, TextView btn,
                                       RelativeLayout rela
    ) {
        if (operate != null) {
            operate.operateTime(data, btn, rela);
        }
    }

    public interface OnVideoTimeListener {
        void operateTime(ActItem data, TextView btn, RelativeLayout rela);
    }


    /**
     * Child views are found once per created row, so onBind only assigns values.
     */
    public class ViewHolder extends BaseRecyclerAdapter<ActItem>.Holder {
        ImageView img_head;
        TextView tv_title;
        RelativeLayout relaGoLook;
        TextView tv_dec;
        TextView tv_golook;

        public ViewHolder(View itemView) {
            super(itemView);
            img_head = (ImageView) itemView.findViewById(R.id.img_head);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            relaGoLook = (RelativeLayout) itemView.findViewById(R.id.relaGoLook);
            tv_dec = (TextView) itemView.findViewById(R.id.tv_dec);
            tv_golook = (TextView) itemView.findViewById(R.id.tv_golook);
        }
    }
}
