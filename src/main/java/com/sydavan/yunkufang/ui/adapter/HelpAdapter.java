/*
 * Lists the help centre's questions (HelpEntity.HelpItem): the question as the title and the
 * first line of its answer below it. A tap goes through the base adapter's onItemClickListener;
 * the help centre opens the question's web page from there.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.HelpEntity;

public class HelpAdapter extends BaseRecyclerAdapter<HelpEntity.HelpItem> {
    private final Context mContext;

    public HelpAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_text_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, HelpEntity.HelpItem data) {
        if (viewHolder instanceof ViewHolder && data != null) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.tv_item_title.setText(data.question);
            if (TextUtils.isEmpty(data.answer)) {
                holder.tv_item_sub.setVisibility(View.GONE);
            } else {
                holder.tv_item_sub.setVisibility(View.VISIBLE);
                holder.tv_item_sub.setText(data.answer);
            }
        }
    }

    public class ViewHolder extends BaseRecyclerAdapter<HelpEntity.HelpItem>.Holder {
        TextView tv_item_title;
        TextView tv_item_sub;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_title = itemView.findViewById(R.id.tv_item_title);
            tv_item_sub = itemView.findViewById(R.id.tv_item_sub);
        }
    }
}
