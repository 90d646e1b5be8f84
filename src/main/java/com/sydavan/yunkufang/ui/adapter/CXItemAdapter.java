/*
 * Row adapter for lists of RGEntity.Item, built on BaseRecyclerAdapter. When it creates holders it
 * chooses between a placeholder layout and the normal row layout. It also turns a distance in
 * metres into short text, and its helper methods call a listener back with a row position (edit)
 * or with the like button's views and position.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.RGEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class CXItemAdapter extends BaseRecyclerAdapter<RGEntity.Item>
{
    public static final int TYPE_TJ = 4;
    public static final int TYPE_RL = 5;
    public int itemType = 7;
    private Context mContext;
    public boolean isFlush;
    private View mHeaderView;

    private CXItemAdapter.OnItemClickListener mListener;
    CXItemAdapter.OnEditClickListener listener;

    SharePrefHelper mSh = SharePrefHelper.getInstance();

    public CXItemAdapter(Context context) {
        mContext = context;
    }


    /**
     * 添加点击监听
     */
    public void setOnItemClickListener(OnItemClickListener li) {
        mListener = li;
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view;
        // A list holding exactly one null item marks the empty state, and every holder then gets
        // the item_null layout. Any other list, including an empty one, gets cxnew_item.
        if (getDatas().size() == 1 && null == getDatas().get(0)) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_null, parent, false);
        } else
            view = LayoutInflater.from(mContext).inflate(R.layout.cxnew_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, RGEntity.Item data) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;


        }
    }

    protected class ViewHolder extends Holder {
        CustomRoundAngleImageView img_head;
        LinearLayout linear;
        ImageView img_rllogo;
        ImageView img_rllogo1;
        TextView tv_name;
        TextView tv_type;
        TextView tv_yuan;
        TextView tv;
        TextView tv_zk;
        TextView tv_price;
        TextView tv_jl;
        TextView tv_tjjl;
        TextView tv_dpfj;
        TextView tv_ysq;
        TextView tv_wzjl;
        TextView tv_tjtimg;
        TextView tv_zannum;
        TextView tv_plnum;
        View view_zz;
        ImageView img1;
        ImageView img2;
        ImageView img3;
        ImageView img4;
        ImageView img5;
        ImageView cb_zan;
        RelativeLayout rela_tj_zan;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Uses the layout position, which can differ from the adapter position while changes are
        // still being laid out.
        int position = holder.getLayoutPosition();
        return position;
    }

    /**
     * Formats a distance in metres: the value is rounded down first, and whole kilometres are
     * shown from 1000 up. For "2567.8", 2567/1000 = 2.567 rounds down to "2.0km", and "356.4"
     * gives "356.0m"; both lower branches give the same metre text. A null or non-numeric string
     * makes parseDouble throw.
     */
    public String setJL(String jl) {
        String jls = "";
        double djl = Double.parseDouble(jl);
        double zdjl = Math.floor(djl) / 1000;
        if (zdjl >= 1) {
            jls = Math.floor(zdjl) + "km";
        } else if (djl < 1000 && djl >= 100) {
            jls = Math.floor(djl) + "m";
        } else {
            jls = Math.floor(djl) + "m";
        }
        return jls;

    }


    /**
     * Click handler that carries a row position. On click it passes that position to the listener
     * field, and does nothing while that field is null.
     */
    public class MyOnClickListener implements View.OnClickListener {
        public int position;

        public MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            callOnEditClick(position, listener);
        }
    }

    public interface OnEditClickListener {
        void onWork(int postion);
    }

    /**
     * Calls onWork only when the given listener is non-null.
     */
    public void callOnEditClick(int postion,
                                       CXItemAdapter.OnEditClickListener listener) {
        if (listener != null) {
            listener.onWork(postion);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnZanClickListener {
        void zan_tj(String cont, ImageView cbCollect, TextView tv, int postion);
    }

    /**
     * Works the same way for likes: passes the text, the icon view, the count view and the
     * position to zan_tj when the listener is non-null.
     */
    public void callOnZanClick(String new_cont, CXItemAdapter.OnZanClickListener listner, ImageView checkBox, TextView tv, int position) {
        if (listner != null) {
            listner.zan_tj(new_cont, checkBox, tv, position);
        }
    }
}
