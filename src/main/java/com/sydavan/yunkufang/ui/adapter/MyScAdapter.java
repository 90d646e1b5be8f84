/*
 * Binds SCEntity.SCItem records into RecyclerView rows inflated from scshop_item. onCreate
 * inflates a row and caches its child views in ViewHolder, and onBind fills those views from one
 * item and wires two click targets. Taps on delete go through callOnDelClick to the
 * OnDelClickListener given to the constructor. Taps on rela_item go to the OnItemClickListener,
 * each with the position passed to onBind. Distance strings become display text through setJL,
 * which onBind uses for both tv_jl and tv_tjjl.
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

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.SCEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class MyScAdapter extends BaseRecyclerAdapter<SCEntity.SCItem> {
    private Context context;
    private OnItemClickListener mListener;
    private OnDelClickListener dellistener;
    private SharePrefHelper mSh = SharePrefHelper.getInstance();

    public MyScAdapter(Context context, OnDelClickListener dellistener, OnItemClickListener listener) {
        this.context = context;
        this.dellistener = dellistener;
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.scshop_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final SCEntity.SCItem data) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // Glide loads avatar_url asynchronously into img_head, and a new load on a reused view
            // replaces the one started for the row it showed before, so a late image never lands
            // on the wrong item.
            Glide.with(context).load(data.avatar_url).into(holder.img_head);
            // A store_bans of 0 hides both view_zz and tv_dpfj, and any other value shows both, so
            // the two views always share visibility.
            holder.view_zz.setVisibility((data.store_bans == 0) ? View.GONE : View.VISIBLE);
            holder.tv_dpfj.setVisibility((data.store_bans == 0) ? View.GONE : View.VISIBLE);
            holder.tv_name.setText(data.name);
            // Fields are shown as received, with fixed text added and no number formatting: sale
            // "8.5" becomes "8.5折" and sold_thq "300" becomes "已售300元".
            holder.tv_zk.setText(data.sale + "折");
            holder.tv_jl.setText(setJL(data.distance));
            holder.tv_price.setText(data.sale_thq);
            holder.tv_ysq.setText("已售" + data.sold_thq + "元");
            // Both listeners capture the item and RealPosition at bind time, so if the list shifts
            // without a rebind, a tap reports the position the row had when it was last bound.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete goes through callOnDelClick, which drops the tap when the
                    // constructor received a null dellistener.
                    callOnDelClick(dellistener, data, RealPosition);
                }
            });
            holder.rela_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(RealPosition);
                }
            });
            // front_type is parsed on every bind, so a non-numeric or null value throws here and
            // stops the rest of this bind. A value of 2 shows img_rllogo1 and anything else hides
            // it.
            holder.img_rllogo1.setVisibility((Integer.parseInt(data.front_type) == 2) ? View.VISIBLE : View.GONE);
            holder.tv_type.setText(data.category);
            holder.tv_tjjl.setText(setJL(data.distance));

            // score must parse as a whole number, so a value such as "4.5" throws
            // NumberFormatException. Values 0 to 5 set that many of img1 to img5 to stare and the
            // rest to stare_normal; for example, 3 gives three stare images and two stare_normal.
            // Any other value matches no case, so the stars keep the images the reused holder last
            // had.
            switch (Integer.parseInt(data.score)) {
                case 0:
                    holder.img1.setImageResource(R.drawable.stare_normal);
                    holder.img2.setImageResource(R.drawable.stare_normal);
                    holder.img3.setImageResource(R.drawable.stare_normal);
                    holder.img4.setImageResource(R.drawable.stare_normal);
                    holder.img5.setImageResource(R.drawable.stare_normal);
                    break;
                case 1:
                    holder.img1.setImageResource(R.drawable.stare);
                    holder.img2.setImageResource(R.drawable.stare_normal);
                    holder.img3.setImageResource(R.drawable.stare_normal);
                    holder.img4.setImageResource(R.drawable.stare_normal);
                    holder.img5.setImageResource(R.drawable.stare_normal);
                    break;
                case 2:
                    holder.img1.setImageResource(R.drawable.stare);
                    holder.img2.setImageResource(R.drawable.stare);
                    holder.img3.setImageResource(R.drawable.stare_normal);
                    holder.img4.setImageResource(R.drawable.stare_normal);
                    holder.img5.setImageResource(R.drawable.stare_normal);
                    break;
                case 3:
                    holder.img1.setImageResource(R.drawable.stare);
                    holder.img2.setImageResource(R.drawable.stare);
                    holder.img3.setImageResource(R.drawable.stare);
                    holder.img4.setImageResource(R.drawable.stare_normal);
                    holder.img5.setImageResource(R.drawable.stare_normal);
                    break;
                case 4:
                    holder.img1.setImageResource(R.drawable.stare);
                    holder.img2.setImageResource(R.drawable.stare);
                    holder.img3.setImageResource(R.drawable.stare);
                    holder.img4.setImageResource(R.drawable.stare);
                    holder.img5.setImageResource(R.drawable.stare_normal);
                    break;
                case 5:
                    holder.img1.setImageResource(R.drawable.stare);
                    holder.img2.setImageResource(R.drawable.stare);
                    holder.img3.setImageResource(R.drawable.stare);
                    holder.img4.setImageResource(R.drawable.stare);
                    holder.img5.setImageResource(R.drawable.stare);
                    break;

            }

            holder.tv_plnum.setText(data.review_num + "条");
            // City and area are joined with no separator, so "A" and "B" give "AB", and a null
            // part shows as the text null.
            holder.tv_wzjl.setText(data.city + data.area);
            // create_ts is passed to Tools.TimeStamp2Date with the pattern yyyy-MM-dd, and 推荐 is
            // appended to the result.
            holder.tv_tjtimg.setText(Tools.TimeStamp2Date(data.create_ts, "yyyy-MM-dd") + "推荐");
        }
    }

    /**
     * Calls onItemClick on the given listener with the given position right
     * away, and does nothing for a null listener.
     */
    public void callOnItemClick(OnItemClickListener listener, int position) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    // Formats a distance in metres as whole kilometres or metres
    public String setJL(String jl) {
        String str;
        // The string must parse as a double, otherwise this line throws. Some worked values:
        // "1500" floors to 1500 and divides to 1.5, which passes the km test and floors to 1.0,
        // giving "1.0km". "999.9" floors to 999 and 0.999 fails the km test, giving "999.0m". "50"
        // and "-5" reach the last branch and give "50.0m" and "-5.0m". Because the values are
        // doubles, the text always carries a .0 decimal.
        double djl = Double.parseDouble(jl);
        double zdjl = Math.floor(djl) / 1000;
        if (zdjl >= 1) {
            zdjl = Math.floor(zdjl);
            str = zdjl + "km";
        } else if (djl >= 100 && djl < 1000) {
            double ldjl = Math.floor(djl);
            str = ldjl + "m";
        } else {
            double ldjl = Math.floor(djl);
            str = ldjl + "m";
        }
        return str;
    }

    /**
     * Hands the bound item and position to delItem only when a listener is present; onBind's
     * delete click handler calls it.
     */
    public void callOnDelClick(OnDelClickListener listener, SCEntity.SCItem entity, int position) {
        if (listener != null) {
            listener.delItem(entity, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * delItem receives both the SCItem and its bind-time position, so the implementer can act on
     * the data or on the row index.
     */
    public interface OnDelClickListener {
        void delItem(SCEntity.SCItem item, int position);
    }

    /**
     * Looks up each child view once per inflated row, so onBind does no findViewById calls. A view
     * of another type under one of these ids throws ClassCastException when the row is created,
     * and an id missing from scshop_item leaves its field null.
     */
    protected class ViewHolder extends BaseRecyclerAdapter<SCEntity.SCItem>.Holder {
        View view_zz;
        TextView tv_type;
        TextView tv_dpfj;
        RelativeLayout rela_item;
        RelativeLayout rela_tj_zan;
        TextView tv_zannum;
        ImageView cb_zan;
        TextView tv_wzjl;
        TextView tv_tjtimg;
        TextView tv_tjjl;
        ImageView img_rllogo;
        ImageView img_rllogo1;
        ImageView delete;

        CustomRoundAngleImageView img_head;
        TextView tv_yuan;
        LinearLayout linear;
        TextView tv_name, tv_zk, tv_jl;
        TextView tv_plnum;
        ImageView img1, img2, img3, img4, img5;
        TextView tv_price, tv_ysq;

        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            view_zz = itemView.findViewById(R.id.view_zz);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_dpfj = (TextView) itemView.findViewById(R.id.tv_dpfj);
            rela_item = (RelativeLayout) itemView.findViewById(R.id.rela_item);
            rela_tj_zan = (RelativeLayout) itemView.findViewById(R.id.rela_tj_zan);
            tv_zannum = (TextView) itemView.findViewById(R.id.tv_zannum);
            cb_zan = (ImageView) itemView.findViewById(R.id.cb_zan);
            tv_wzjl = (TextView) itemView.findViewById(R.id.tv_wzjl);
            tv_tjtimg = (TextView) itemView.findViewById(R.id.tv_tjtimg);
            tv_tjjl = (TextView) itemView.findViewById(R.id.tv_tjjl);
            img_rllogo = (ImageView) itemView.findViewById(R.id.img_rllogo);
            img_rllogo1 = (ImageView) itemView.findViewById(R.id.img_rllogo1);
            delete = (ImageView) itemView.findViewById(R.id.delete);

            img_head = (CustomRoundAngleImageView) itemView.findViewById(R.id.img_head);
            tv_yuan = (TextView) itemView.findViewById(R.id.tv_yuan);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_zk = (TextView) itemView.findViewById(R.id.tv_zk);
            tv_jl = (TextView) itemView.findViewById(R.id.tv_jl);
            tv_plnum = (TextView) itemView.findViewById(R.id.tv_plnum);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            img3 = (ImageView) itemView.findViewById(R.id.img3);
            img4 = (ImageView) itemView.findViewById(R.id.img4);
            img5 = (ImageView) itemView.findViewById(R.id.img5);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_ysq = (TextView) itemView.findViewById(R.id.tv_ysq);

        }
    }
}
