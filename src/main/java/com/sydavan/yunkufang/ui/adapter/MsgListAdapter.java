/*
 * Binds a list of single messages, showing each one's content, a read/unread badge, a text color
 * that depends on read state, and its creation date. Read state is kept per message id in the
 * public map: the first bind seeds it from the server's is_read field and later binds reuse it, so
 * code that flips an entry keeps that row's local state across scrolling. Setting isFlush makes
 * every bind reseed the entry from is_read again. A row tap is passed through callOnItemClick to
 * the listener given at construction, together with the content and badge views.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.MsgEntity;

import java.util.HashMap;

public class MsgListAdapter extends BaseRecyclerAdapter<MsgEntity.Msg> {
    public Context mContext;
    OnItemListener listener;
    /**
     * Keyed by message id; true means read. Entries are never removed, so ids from earlier pages
     * stay in the map.
     */
    public HashMap<String, Boolean> map;
    /**
     * While true, each bind overwrites the stored read state with the server value and drops any
     * local change for that row.
     */
    public boolean isFlush;

    public MsgListAdapter(Context mContext , OnItemListener listener) {
        this.mContext = mContext;
        this.listener = listener;

        map = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view;
        // A list holding only one null entry gets the placeholder layout instead of
        // activity_msglist_item.
        if (getDatas().size() == 1 && getDatas().get(0) == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_null, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.activity_msglist_item, parent, false);
        }
        return new ViewHolder(view);
    }


    @Override
    public void onBind(RecyclerView.ViewHolder h, int RealPosition, MsgEntity.Msg data) {
        if(h instanceof  ViewHolder){
            ViewHolder holder = (ViewHolder)h;

            // After this step the map always holds an entry for data.id, so the unboxing reads
            // below can't meet null; is_read must parse as an integer, where "1" means read.
            if(map.get(data.id) == null){
                map.put(data.id, Integer.parseInt(data.is_read) == 1?true:false);
            }

            if(isFlush){
                map.put(data.id, Integer.parseInt(data.is_read) == 1?true:false);
            }

            holder.tv_content.setText(data.content);

            holder.tv_msg_state.setBackgroundResource(map.get(data.id) ? R.drawable.msg_alreadyread_shaper : R.drawable.msg_noread_shaper);

            holder.tv_msg_state.setText(map.get(data.id)? "已读" : "未读");

            holder.tv_content.setTextColor(
                    map.get(data.id) ? mContext.getResources().getColor(R.color.mainfont80) : mContext.getResources().getColor(R.color.mainfont));

            holder.tv_time.setText(Tools.TimeStamp2Date(data.create_ts,"yyyy-MM-dd"));

            holder.rela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the two TextViews so the listener can restyle this row in place
                    // without a full rebind.
                    callOnItemClick(RealPosition,data,holder.tv_content,holder.tv_msg_state);
                }
            });
        }
    }

    public class ViewHolder extends Holder{

        TextView tv_content;
        TextView tv_msg_state;
        TextView tv_time;
        RelativeLayout rela;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_msg_state = itemView.findViewById(R.id.tv_msg_state);
            tv_time = itemView.findViewById(R.id.tv_time);
            rela = itemView.findViewById(R.id.rela);
        }
    }

    public interface OnItemListener{
        void onItemClick(int position , MsgEntity.Msg data, TextView tv , TextView tvbz);
    }

    /**
     * Does nothing when no listener was given at construction.
     */
    public void callOnItemClick(int position , MsgEntity.Msg data, TextView tv , TextView tvbz){
        if(listener != null){
            listener.onItemClick(position,data,tv,tvbz);
        }
    }

    /**
     * A floored distance of 1000 or more yields a km label, so "2500" gives "2.0km"; smaller values
     * get the metre label, so "350" gives "350.0m". This method isn't called by the binding code here.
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
