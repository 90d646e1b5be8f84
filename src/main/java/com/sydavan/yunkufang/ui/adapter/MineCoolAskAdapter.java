/*
 * Lists the user's own questions with the title, creation date and an answer count, and sends taps
 * on each row to two callbacks given at construction. A tap on the delete icon passes the item and
 * its position to OnDelClickListener. A tap on the row body passes the item to
 * OnItemClickListener. The two set methods store nothing: they call the given listener at once if
 * it is non-null, and the click handlers dispatch this way.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.MineCoolAskEntity;

public class MineCoolAskAdapter extends BaseRecyclerAdapter<MineCoolAskEntity.ListBean> {

    private Context mContext;
    private OnDelClickListener dellistener;
    public boolean isFlush;
    private OnItemClickListener listener;

    public MineCoolAskAdapter(Context mContext, OnDelClickListener dellistener, OnItemClickListener listener) {
        this.mContext = mContext;
        this.dellistener = dellistener;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_cool_ask, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void flush() {
        notifyDataSetChanged();
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final MineCoolAskEntity.ListBean data) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            if (data != null) {
                holder.tvCoolAskTitle.setText(data.getTitle());
                // Shows only the date part of create_ts, in year-month-day order. How the
                // timestamp is turned into a date is left to Tools.TimeStamp2Date.
                holder.tvCoolAskTime.setText(Tools.TimeStamp2Date(data.getCreate_ts(),"yyyy-MM-dd"));
                // A count of zero or below shows 暂无回答 in place of a number. A count of 4 shows
                // 4条回答.
                if (data.getNum() > 0) {
                    holder.tvCoolAnswerCount.setText(data.getNum() + "条回答");
                } else {
                    holder.tvCoolAnswerCount.setText("暂无回答");
                }
            }
            //删除
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnDelClick(dellistener, data, RealPosition);
                }
            });
            // Like the delete handler, this is attached outside the null check on data, so a null
            // item still gets both handlers and passes null to the callbacks. Each handler
            // captures the item and position of this bind.
            holder.swipItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnItemClick(listener, data);
                }
            });
        }
    }

    /**
     * Receives the tapped item and its adapter position as passed by onBind.
     */
    public interface OnDelClickListener {
        void delItem(MineCoolAskEntity.ListBean entity, int position);
    }

    /**
     * Calls the callback immediately. A null listener makes the tap do nothing.
     */
    public void callOnDelClick(OnDelClickListener dellistener, MineCoolAskEntity.ListBean entity, int position) {
        if (dellistener != null) {
            dellistener.delItem(entity, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MineCoolAskEntity.ListBean entity);
    }

    /**
     * Same immediate-dispatch pattern as the delete path; only the item is passed, not its
     * position.
     */
    public void callOnItemClick(OnItemClickListener listener, MineCoolAskEntity.ListBean entity) {
        if (listener != null) {
            listener.onItemClick(entity);
        }
    }

    public class ViewHolder extends BaseRecyclerAdapter<MineCoolAskEntity.ListBean>.Holder {
        TextView tvCoolAskTitle;
        TextView tvCoolAnswerCount;
        TextView tvCoolAskTime;
        ImageView delete;
        LinearLayout swipItem;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCoolAskTitle = (TextView) itemView.findViewById(R.id.tv_CoolAskTitle);
            tvCoolAnswerCount = (TextView) itemView.findViewById(R.id.tv_CoolAnswerCount);
            tvCoolAskTime = (TextView) itemView.findViewById(R.id.tv_CoolAskTime);
            delete = (ImageView) itemView.findViewById(R.id.delete);
            swipItem = (LinearLayout) itemView.findViewById(R.id.swipItem);
        }
    }


}
