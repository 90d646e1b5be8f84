/*
 * Lists XMJLSBEntity.Item entries with an avatar, a name and a submission date, and routes two
 * actions to two listeners. The edit icon calls OnEditClickListener.onEdit with the item. The
 * tv_yl text goes through callOnStateClick, which calls OnStateClickListener.onOperate with
 * flag 1 and the item.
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
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.XMJLSBEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class XMJLSBAdapter extends BaseRecyclerAdapter<XMJLSBEntity.Item> {
    public Context mContext;
    OnEditClickListener listener;
    public OnStateClickListener listeneryl;
    public XMJLSBAdapter(Context msContext,OnEditClickListener listener,OnStateClickListener listeneryl) {
        this.mContext = msContext;
        this.listener = listener;
        this.listeneryl = listeneryl;
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xmjlsb_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBind(RecyclerView.ViewHolder mholder, final int RealPosition, final XMJLSBEntity.Item data) {
        if (mholder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) mholder;
            Glide.with(mContext).asBitmap().load(data.avatar_url).into(holder.img_head);
            holder.tv_name.setText(data.name);
            // create_ts is converted by Tools.TimeStamp2Date with the pattern yyyy-MM-dd and
            // prefixed with the submission-time label.
            holder.tv_createtime.setText("提交时间："+ Tools.TimeStamp2Date(data.create_ts,"yyyy-MM-dd"));
            holder.img_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // This calls the listener directly, with no null check, so the
                   // OnEditClickListener given to the constructor must not be null.
                   listener.onEdit(data);
                }
            });
            holder.tv_yl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 1 is the only flag this adapter passes. Any other flag must come from
                    // outside callers of callOnStateClick.
                    callOnStateClick(listeneryl,1,data);
                }
            });
        }
    }

    public class ViewHolder extends Holder {
        CustomRoundAngleImageView img_head;
        TextView tv_name;
        TextView tv_createtime;
        ImageView img_edit;
        TextView tv_yl;

        public ViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_createtime = itemView.findViewById(R.id.tv_createtime);
            img_edit = itemView.findViewById(R.id.img_edit);
            tv_yl = itemView.findViewById(R.id.tv_yl);
        }
    }

    public interface OnEditClickListener {
        void onEdit(XMJLSBEntity.Item item);
    }

    public interface OnStateClickListener {
        void onOperate(int flag, XMJLSBEntity.Item item);
    }

    /**
     * index is passed through unchanged as the flag. When the listener is null, the call does
     * nothing.
     */
    public void callOnStateClick(OnStateClickListener listener,int index, XMJLSBEntity.Item item) {
        if (listener != null) {
            listener.onOperate(index, item);
        }
    }

}
