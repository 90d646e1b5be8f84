/*
 * Shows question entries in a RecyclerView, built on the project's BaseRecyclerAdapter. Each row
 * shows a round avatar, title, nickname, creation time, two optional badges and an answer count.
 * The base class calls onCreate to inflate item_cool_ask_cool_answer and onBind with each
 * position's data. flush redraws the whole list.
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
import com.bumptech.glide.request.RequestOptions;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.CoolAskEntity;
import com.sydavan.yunkufang.view.GlideRoundTransform;

public class StudyCoolAskCoolAnswerAdapter extends BaseRecyclerAdapter<CoolAskEntity.ListBean> {

    public boolean isFlush;

    private Context mContext;
    public StudyCoolAskCoolAnswerAdapter(Context mContext) {
        this.mContext=mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_cool_ask_cool_answer, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void flush()
    {
     // Redraws every row instead of sending ranged change notifications.
     notifyDataSetChanged();
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, CoolAskEntity.ListBean data) {
        // Only this adapter's own ViewHolder is bound; any other holder type is left as it is.
        if (viewHolder instanceof ViewHolder){
            ViewHolder holder= (ViewHolder) viewHolder;
            // A null entry skips binding entirely.
            if (data!=null){
                // The avatar is passed through GlideRoundTransform with radius 90 on all corners,
                // set as an optional transform.
                Glide.with(mContext).load(data.getAvatar_url()).apply(
                        new RequestOptions() .optionalTransform( new GlideRoundTransform(90,
                                GlideRoundTransform.CornerType.ALL))
                ).into(holder.ivCoolAskAvatar);
                holder.tvCoolAskTitle.setText(data.getTitle());
                holder.tvCoolAskName.setText(data.getNickname());
                // The timestamp is multiplied by 1000 to turn seconds into milliseconds. The long
                // literal keeps the product in long arithmetic: a value such as 1,700,000,000
                // seconds times 1000 would exceed the int range.
                holder.tv_time.setText(Tools.stampToDateHHH(data.getCreate_ts()*1000L));
                // Any non-zero is_good shows the tv_jing badge, and the next line treats is_reward
                // the same way.
                holder.tv_jing.setVisibility(data.is_good==0?View.GONE:View.VISIBLE);
                holder.tv_shang.setVisibility(data.is_reward==0?View.GONE:View.VISIBLE);
                // A positive count shows, for example, "3条回答" for 3. Zero or a negative value
                // shows "暂无回答".
                if (data.getNum()>0){
                    holder.tvCoolAnswerCount.setText(data.getNum()+"条回答");
                }else {
                    holder.tvCoolAnswerCount.setText("暂无回答");
                }
            }

        }
    }




    /**
     * Looks up all row views once, at creation, so onBind only sets their content.
     */
    public class ViewHolder extends BaseRecyclerAdapter<CoolAskEntity.ListBean>.Holder {
        TextView tvCoolAskTitle;
        ImageView ivCoolAskAvatar;
        TextView tvCoolAskName;
        TextView tvCoolAnswerCount;
        TextView tv_jing;
        TextView tv_time;
        TextView tv_shang;
        public ViewHolder(View itemView) {
            super(itemView);
            tvCoolAskTitle= itemView.findViewById(R.id.tv_CoolAskTitle);
            ivCoolAskAvatar= itemView.findViewById(R.id.iv_CoolAskAvatar);
            tvCoolAskName= itemView.findViewById(R.id.tv_CoolAskName);
            tvCoolAnswerCount= itemView.findViewById(R.id.tv_CoolAnswerCount);
            tv_jing=itemView.findViewById(R.id.tv_jing);
            tv_time=itemView.findViewById(R.id.tv_time);
            tv_shang=itemView.findViewById(R.id.tv_shang);
        }
    }
}
