/*
 * Shows UserBean items as activity_goods_item rows with the room name, the room_img picture,
 * room_type in the price field and a viewer-count label built from number. A tap on a row, its
 * button included, goes to the row's OnBtnClickListener, a View.OnClickListener that remembers a
 * position. It hands that position to callOnBtnClick, which forwards it to the
 * OnBtnClickCallBackListener given to the constructor.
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
import com.sydavan.yunkufang.framwork.adapter.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.UserBean;

public class GoodsListAdapter extends BaseRecyclerAdapter<UserBean> {
    private Context mContext;
    /**
     * May be null, in which case taps are dropped.
     */
    private OnBtnClickCallBackListener listener;

    public GoodsListAdapter(Context context, OnBtnClickCallBackListener listener) {
        this.mContext = context;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_goods_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, UserBean data) {
        // The instanceof check guards the casts that follow; the same cast is repeated for each
        // view.
        if (viewHolder instanceof GoodsListAdapter.ViewHolder) {
            ((GoodsListAdapter.ViewHolder) viewHolder).tv_title.setText(data.room_name);
            Glide.with(mContext).load(data.room_img).into(((ViewHolder) viewHolder).img_head);
            ((ViewHolder) viewHolder).tv_price.setText(data.room_type);
            ((ViewHolder) viewHolder).tv_btn.setText("观看人数："+ data.number);
            viewHolder.itemView.setOnClickListener(new OnBtnClickListener(RealPosition));
        }
    }


    protected class ViewHolder extends  BaseRecyclerAdapter<UserBean>.Holder {
        ImageView img_head;
        TextView tv_title;
        TextView tv_price;
        TextView tv_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_btn = itemView.findViewById(R.id.tv_btn);
        }
    }

    /**
     * The position is captured when the instance is created. If items later move, it still reports
     * that original index until a new instance replaces it.
     */
    public class OnBtnClickListener implements View.OnClickListener {
        public int position;

        public OnBtnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            callOnBtnClick(listener, position);
        }
    }

    /**
     * The null check lets a tap happen without a callback registered and without crashing.
     */
    public void callOnBtnClick(OnBtnClickCallBackListener listener, int position) {
        if (listener != null) {
            listener.onWork(position);
        }
    }

    /**
     * Receives the position captured by OnBtnClickListener, not a value looked up at tap time.
     */
    public interface OnBtnClickCallBackListener {
        void onWork(int position);
    }
}
