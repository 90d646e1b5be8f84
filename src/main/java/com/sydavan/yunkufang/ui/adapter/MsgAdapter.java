/*
 * Binds the list of message categories: each row shows the category name, the date and content of
 * its latest message, an unread-count badge and an icon chosen by category id. onCreate inflates a
 * placeholder layout when the data list is exactly one null entry. setJL isn't called by the
 * binding code here.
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
import com.sydavan.yunkufang.modle.entity.MainMsgEntity;

public class MsgAdapter extends BaseRecyclerAdapter<MainMsgEntity> {
    public Context mContext;



    public MsgAdapter(Context mContext) {
        this.mContext = mContext;

    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view;
        if (getDatas().size() == 1 && getDatas().get(0) == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_null, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.msg_item, parent, false);
        }
        return new ViewHolder(view);
    }


    @Override
    public void onBind(RecyclerView.ViewHolder h, int RealPosition, MainMsgEntity data) {
        if (h instanceof ViewHolder){
            ViewHolder holder = (ViewHolder)h;
            holder.tv_title.setText(data.name);
            // A category counts as having a latest message only when the message object and its
            // message_id are both present; otherwise only the placeholder text is set and tv_time
            // keeps whatever a recycled row showed.
            if(data.message != null &&data.message.message_id != null){
               holder.tv_time.setText(Tools.TimeStamp2Date(data.message.create_ts,"yyyy-MM-dd"));
               holder.tv_msg_content.setText(data.message.content);
               // is_read of "1" uses the mainfont80 color, any other integer uses mainfont; text
               // that isn't an integer throws NumberFormatException.
               holder.tv_msg_content.setTextColor(Integer.parseInt(data.message.is_read) == 1?mContext.getResources().getColor(R.color.mainfont80):mContext.getResources().getColor(R.color.mainfont));
            }else{
                holder.tv_msg_content.setText("暂无消息");
            }

            if(data.num >0){
                holder.tv_msg_num.setVisibility(View.VISIBLE);
            }else{
                holder.tv_msg_num.setVisibility(View.GONE);
            }

            // Counts above 99 show as dots so the badge keeps a fixed width; for example 150 shows
            // "···" and 7 shows "7".
            holder.tv_msg_num.setText(data.num > 99?"···":""+data.num);
            // Ids 1 to 4 each pick an icon; any other id leaves the icon the recycled view already
            // had, and an id that isn't an integer throws.
            switch (Integer.parseInt(data.id)){
                case 1:
                    holder.img_msg_icon.setImageResource(R.drawable.xt_news);
                    break;
                case 2:
                    holder.img_msg_icon.setImageResource(R.drawable.zh_tongzhi);
                    break;
                case 3:
                    holder.img_msg_icon.setImageResource(R.drawable.hd_news);
                    break;
                case 4:
                    holder.img_msg_icon.setImageResource(R.drawable.jl_tixing);
                    break;
            }

        }
    }

    public class ViewHolder extends BaseRecyclerAdapter<MainMsgEntity>.Holder {
        ImageView img_msg_icon;
        TextView tv_title,tv_msg_num,tv_time,tv_msg_content;

        public ViewHolder(View itemView) {
            super(itemView);
            img_msg_icon = itemView.findViewById(R.id.img_msg_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_msg_num = itemView.findViewById(R.id.tv_msg_num);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_msg_content = itemView.findViewById(R.id.tv_msg_content);

        }
    }

    /**
     * A floored distance of 1000 or more gives a km value, so "2500" becomes 2.5, floored to
     * "2.0km"; smaller values, such as "350", reach the metre branch and give "350.0m".
     */
    public String setJL(String jl) {
        double djl = Double.parseDouble(jl);
        double zdjl = Math.floor(djl) / 1000;
        String jls = "";
        if (zdjl >= 1) {
            zdjl = Math.floor(zdjl);
            jls = zdjl + "km";
        } else {
            jls = Math.floor(djl) + "m";
        }
        return jls;
    }

}
