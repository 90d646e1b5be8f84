/*
 * Binds article rows, each showing a date, a title and a view count, into a RecyclerView through
 * BaseRecyclerAdapter's onCreate and onBind hooks. Only the first row also shows the "new" badge.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.ArtileEntity;

public class ArticleAdapter extends BaseRecyclerAdapter<ArtileEntity.Alist> {

    private Context mContext;
    public boolean isFlush;

    public ArticleAdapter(Context context)
    {
        mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.article_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void flush() {
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends BaseRecyclerAdapter<ArtileEntity.Alist>.Holder{

        TextView tv_date;
        ImageView ivNew;
        TextView tv_title;
        TextView tv_look_num;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_date=(TextView) itemView.findViewById(R.id.tv_date);
            ivNew=(ImageView) itemView.findViewById(R.id.iv_New);
            tv_title=(TextView) itemView.findViewById(R.id.tv_title);
            tv_look_num=(TextView) itemView.findViewById(R.id.tv_look_num);

        }

    }


    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder,int RealPosition,ArtileEntity.Alist data) {

        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            if (data!=null) {
                // Only the row at position 0 gets the badge. Setting GONE in the other case is
                // needed because a recycled holder may still show the badge from an earlier first
                // row.
                if (RealPosition==0){
                    holder.ivNew.setVisibility(View.VISIBLE);
                }else {
                    holder.ivNew.setVisibility(View.GONE);
                }
                // update_ts is turned into a year-month-day string before display.
                holder.tv_date.setText(Tools.TimeStamp2Date(data.update_ts,"yyyy-MM-dd"));
                holder.tv_title.setText(data.title);
                holder.tv_look_num.setText(data.times);
            }
        }
    }


}
