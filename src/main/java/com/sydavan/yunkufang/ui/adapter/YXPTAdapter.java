/*
 * Shows a list of YXItem entries, each with a name, avatar, price, an optional ratio label and a
 * countdown built from its remaining seconds in down_ts. Every setDatas call starts a
 * java.util.Timer task. Once a second that task hands itself to a main-looper Handler, lowers
 * down_ts for each item still above zero and posts one message per changed index to that Handler.
 * The Handler then refreshes that row with notifyItemChanged and an "update-time" payload, so the
 * item list is only touched on the UI thread. The ticking continues until destroy is
 * called.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.utils.FontUtil;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.modle.entity.YXEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class YXPTAdapter extends BaseRecyclerAdapter<YXEntity.Bonus.YXItem> {
    /**
     * Created in setDatas and set back to null by destroy; a cancelled Timer cannot schedule
     * again, so each restart needs a fresh one.
     */
    private Timer mTimer;
    private MyTask mTask;
    private Context mContext;
    private Handler mHandler;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onEntry(YXEntity.Bonus.YXItem item);
    }

    public YXPTAdapter(Context context, OnItemClickListener listener) {
        this.mContext = context;
        this.listener = listener;

        // Bound to the main looper so that each tick handed over by the Timer thread, and
        // notifyItemChanged, which touches the RecyclerView, run on the UI thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // what 1 is the only message MyTask sends, and arg1 carries the index in
                // getDatas() of the item whose countdown changed.
                if (message.what == 1) {
                    notifyItemChanged(message.arg1, "update-time");
                }
            }
        };
    }
    /**
     * Stores the new list first, then stops any earlier countdown so only one task ever ticks, and
     * starts a new one with no delay and a 1000 ms period.
     */
    @Override
    public void setDatas(ArrayList<YXEntity.Bonus.YXItem> beans) {
        super.setDatas(beans);
        destroy();
        // destroy always leaves mTimer null, so this check always creates a new Timer here.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTask = new MyTask();
        mTimer.schedule(mTask, 0, 1000);
    }

    /**
     * Stops the countdown; call it when the list is no longer shown, or the timer thread keeps
     * running and posting row updates.
     */
    public void destroy() {
        // Drops ticks and update messages already queued but not yet handled, so no stale tick or
        // notifyItemChanged runs after the stop.
        mHandler.removeCallbacksAndMessages(null);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.yxpt_item,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Fills one row from its item; down_ts decides whether the countdown or the end label shows,
     * and an empty or null ratio_content hides the ratio block.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final YXEntity.Bonus.YXItem data) {
        if (viewHolder instanceof ViewHolder){
            ViewHolder holder= (ViewHolder) viewHolder;
            if (data!=null){
                holder.tv_name.setText(data.name);
                Glide.with(mContext).asBitmap().load(data.avatar_url).into(holder.img_head);
                FontUtil.setTextABW(mContext,holder.tv_money);
                holder.tv_money.setText(data.min_price);
                if (data.down_ts>0){
                    holder.linear_time1.setVisibility(View.VISIBLE);
                }else{
                    holder.linear_time1.setVisibility(View.GONE);
                }
                if (StringUtil.isNullOrEmpty(data.ratio_content)){
                    holder.rela_jfbs.setVisibility(View.GONE);
                }else{
                    holder.rela_jfbs.setVisibility(View.VISIBLE);
                }
                holder.tv_jfbs.setText(data.ratio_content);
                if (data.down_ts>0){
                    holder.tv_end.setVisibility(View.GONE);
                }else{
                    holder.tv_end.setVisibility(View.VISIBLE);
                }

                // split the remaining seconds into days, hours, minutes and seconds
                long day =data.down_ts / 86400;
                // Worked example: down_ts 90061 gives day 1, hour 25 - 24 = 1, min 1501 - 1440 -
                // 60 = 1, and s 90061 - 86400 - 3600 - 60 = 1, so each field shows "01".
                long hour = (data.down_ts / 3600) - day * 24;
                long min = ((data.down_ts / 60) - (day * 24 * 60)) - (hour * 60);
                long s = data.down_ts - ((day * 24 * 60 * 60)) - (hour * 60 * 60) - (min * 60);
                // Values under 10 get a leading zero; larger values are shown in full, so 123 days
                // shows as "123".
                holder.tv_day.setText(day<10?"0" + day:day+ "");
                // The day number and its label are hidden when less than a full day is left, so
                // the countdown then reads only hours, minutes and seconds.
                if (day>0){
                    holder.tv_day.setVisibility(View.VISIBLE);
                    holder.tvday.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_day.setVisibility(View.GONE);
                    holder.tvday.setVisibility(View.GONE);
                }
                holder.tv_hour.setText(hour < 10 ? "0" + hour:hour + "");
                holder.tv_min.setText(min < 10 ? "0" + min:min + "");
                holder.tv_sec.setText(s < 10 ? "0" + s:s + "");
                // The listener is set again on every bind so that a reused holder always reports
                // the item it currently shows.
                holder.relative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callOnItemClick(listener, data);
                    }
                });
            }
        }
    }

    /**
     * Forwards the clicked item to the listener and does nothing when the listener is null.
     */
    public void callOnItemClick(OnItemClickListener itemClickListener, YXEntity.Bonus.YXItem data) {
        if (itemClickListener != null) {
            itemClickListener.onEntry(data);
        }
    }

    public class ViewHolder extends BaseRecyclerAdapter<YXEntity.Bonus.YXItem>.Holder{
        RelativeLayout rela_jfbs;
        TextView tv_jfbs;
        TextView tv_name;
        RelativeLayout linear_time;
        LinearLayout linear_time1;
        TextView tv_day;
        TextView tv_hour;
        TextView tvday;
        TextView tv_min;
        TextView tv_sec;
        TextView tv_end;
        TextView tv_money;
        CustomRoundAngleImageView img_head;
        RelativeLayout relative;
        public ViewHolder(View itemView) {
            super(itemView);
            rela_jfbs=(RelativeLayout)itemView.findViewById(R.id.rela_jfbs);
            tv_jfbs=(TextView)itemView.findViewById(R.id.tv_jfbs);
            tv_name=(TextView)itemView.findViewById(R.id.tv_name);
            linear_time =(RelativeLayout)itemView.findViewById(R.id.linear_time);
            linear_time1=(LinearLayout)itemView.findViewById(R.id.linear_time1);
            tv_day=(TextView)itemView.findViewById(R.id.tv_day);
            tv_hour=(TextView)itemView.findViewById(R.id.tv_hour);
            tvday=(TextView)itemView.findViewById(R.id.tvday);
            tv_min=(TextView)itemView.findViewById(R.id.tv_min);
            tv_sec =(TextView)itemView.findViewById(R.id.tv_sec);
            tv_end=(TextView)itemView.findViewById(R.id.tv_end);
            tv_money=(TextView)itemView.findViewById(R.id.tv_money);
            img_head=(CustomRoundAngleImageView) itemView.findViewById(R.id.img_head);
            relative=(RelativeLayout)itemView.findViewById(R.id.relative);
        }
    }
    /**
     * Fired on the Timer's own thread, it reposts itself to the main looper, so it edits down_ts
     * on the shared items in place only on the UI thread.
     */
    class MyTask extends TimerTask {
        @Override
        public void run() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mHandler.post(this);
                return;
            }

            // With an empty list there is nothing to count down, so the tick ends without posting.
            if (getDatas().isEmpty()) {
                return;
            }

            int count = getDatas().size();
            for (int i=0;i<count;i++) {
                YXEntity.Bonus.YXItem bean = getDatas().get(i);
                // Only items still counting are changed and refreshed, so a finished list posts no
                // messages, yet the timer keeps firing.
                if ((bean.down_ts > 0)) {
                    bean.down_ts = bean.down_ts - 1;
                    if (bean.down_ts <= 0) {
                        bean.down_ts = 0;
                    }
                    bean.down_ts = bean.down_ts;
                    // obtainMessage reuses a pooled Message that is already targeted at mHandler,
                    // so sendMessage delivers it to handleMessage above.
                    Message message = mHandler.obtainMessage(1);
                    //记得将数据放入msg，传到handler中
                    message.arg1 = i;
                    mHandler.sendMessage(message);
                }
            }

        }
    }

}
