/*
 * Shows a list of recommended shops: each row shows an avatar, name, like count and like icon,
 * location, date and verification badge, with callbacks for like, edit, delete and row taps.
 * onCreate picks the layout from whether the list is empty and from itemType. onBind fills either
 * a ViewHolder row or, for any other holder, a HeaderViewHolder card with stars and distance. Like
 * state and counts are cached per item id in zanMap and numMap, so they survive rebinding. The
 * isFlush flag forces that cache to be reloaded from the entities.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

import java.util.HashMap;
import java.util.Map;

public class MyTJAdapter extends BaseRecyclerAdapter<ShopEntity.ShopItemEntity> {
	public Context mContext;
	/**
	 * Read only in the HeaderViewHolder branch, where a missing stored latitude hides the distance
	 * label.
	 */
	SharePrefHelper mSh = SharePrefHelper.getInstance();
	/**
	 * Only the value 7 inflates mytj_item; any other value inflates demo_item.
	 */
	public int itemType = 7;
	public static final int TYPE_TJ = 4;
	public static final int TYPE_RL = 5;
	OnEditClickListener listener;
	private OnItemClickListener mListener;
	private OnZanClickListener listener_zan;
	/**
	 * While true, every bind overwrites the cached like state and count with the entity's values,
	 * discarding any changes made since seeding.
	 */
	public boolean isFlush;
	/**
	 * Keyed by item id and public, so code outside the adapter can change what a row shows; once
	 * an id is seeded, a rebind shows this cached value rather than the entity's unless isFlush is
	 * set.
	 */
	public Map<String, Boolean> zanMap ;
    public Map<String, String> numMap;
	private OnDelClickListener dellistener;

	public interface OnDelClickListener{
		public void delItem(ShopEntity.ShopItemEntity shopEntity);
	}

	public interface OnZanClickListener{
		/**
		 * The like icon, count label and position are passed along so the receiver can update the
		 * row in place.
		 */
		public void zan_tj(String id, ImageView check , TextView tv, int position);
	}

	public MyTJAdapter(Context mContext, OnEditClickListener listener, OnZanClickListener listener_zan, OnDelClickListener dellistener) {
		this.mContext = mContext;
		this.listener = listener;
		this.listener_zan = listener_zan;
		zanMap = new HashMap<String, Boolean>();
		numMap = new HashMap<String, String>();
		this.dellistener = dellistener;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		View v;
		// An empty data set inflates item_null for every holder, whatever itemType is.
		if(getDatas().size() == 0){
			v = LayoutInflater.from(mContext).inflate(R.layout.item_null, parent, false);
		} else {
			if(itemType == 7) {
				v = LayoutInflater.from(mContext).inflate(R.layout.mytj_item, parent, false);
			} else {
				v = LayoutInflater.from(mContext).inflate(R.layout.demo_item, parent, false);
			}
		}
		ViewHolder vh = new ViewHolder(v);
		return vh;
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	@Override
	public void onBind(final RecyclerView.ViewHolder viewHolder, final int RealPosition, final ShopEntity.ShopItemEntity data) {
		if (viewHolder instanceof ViewHolder) {
			final ViewHolder holder = (ViewHolder) viewHolder;
			Glide.with(mContext).load(data.avatar_url).into(holder.img_head);
			holder.tv_name.setText(data.name);

			// Seeds the cache only on the first bind of an id, so recycled rows keep any value
			// changed after seeding.
			if(numMap.get(data.id) == null){
				numMap.put(data.id, data.vote_num);
			}
			if(zanMap.get(data.id) == null){
				zanMap.put(data.id ,data.is_vote == 1);
			}

			if(isFlush){
				zanMap.put(data.id ,data.is_vote == 1 ? true : false);
				numMap.put(data.id, data.vote_num);
			}

			holder.tv_zannum.setText(numMap.get(data.id));
			// Unboxing cannot hit null here, because the seeding above always stores a value for
			// this id.
			holder.cb_zan.setImageResource(zanMap.get(data.id) ?  R.drawable.zan_select : R.drawable.zan_normal);
			holder.cb_zan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps on an already-liked row do nothing; only an unliked row forwards to
					// listener_zan.
					if(!zanMap.get(data.id)){
						callOnZanClick(data.id, listener_zan, holder.cb_zan, holder.tv_zannum, RealPosition);
					}
				}
			});

			holder.tv_wzjl.setText(data.city + data.area);
			// create_ts is formatted as a year-month-day date followed by the literal suffix.
			holder.tv_tjtimg.setText(Tools.TimeStamp2Date(data.create_ts, "yyyy-MM-dd") + "推荐");
			holder.img_edit.setOnClickListener(new MyOnClickListener(RealPosition));
			// is_auth must parse as an integer; 0 selects wei_rl, and any other number selects
			// over_rl.
			holder.img_rllogo.setImageResource(Integer.parseInt(data.is_auth) == 0 ? R.drawable.wei_rl : R.drawable.over_rl);
			holder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callOnDelClick(dellistener, data);
				}
			});
			holder.rela_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mListener.onItemClick(RealPosition);
				}
			});
		} else {
			// Any holder that is not a ViewHolder is cast to HeaderViewHolder, which shows the
			// discount, distance, price, stars and review count.
			HeaderViewHolder holder = (HeaderViewHolder)viewHolder;
			Glide.with(mContext).load(data.avatar_url).into(holder.img_head);
			holder.tv_name.setText(data.name);
			holder.tv_zk.setText(data.sale + "折");
			holder.tv_zk.setVisibility(View.GONE);
			holder.tv_jl.setText(setJL(data.distance));
			// The distance stays hidden until a latitude is stored in preferences.
			holder.tv_jl.setVisibility(StringUtil.isNullOrEmpty(mSh.getLat()) ? View.GONE : View.VISIBLE);
			holder.tv_price.setText(data.sale_thq);
			holder.tv_ysq.setText("已出让" + data.sold_thq + "学分");
			// score must parse as an integer; a value from 0 to 5 lights that many stars from the
			// left, for example 3 fills img1 to img3 and sets img4 and img5 to stare_normal.
			switch (Integer.parseInt(data.score)){
				case 0 :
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
		}
	}

	public class ViewHolder extends Holder {
		CustomRoundAngleImageView img_head;
		TextView tv_name, tv_zannum, tv_wzjl, tv_tjtimg;
		RelativeLayout rela_item;
		ImageView cb_zan;
		ImageView img_rllogo, img_edit, delete;
		public ViewHolder(View itemView) {
			super(itemView);
			img_head = (CustomRoundAngleImageView)itemView.findViewById(R.id.img_head);
			tv_name = (TextView)itemView.findViewById(R.id.tv_name);
			rela_item = (RelativeLayout)itemView.findViewById(R.id.rela_item);
			tv_zannum = (TextView)itemView.findViewById(R.id.tv_zannum);
			img_rllogo = (ImageView)itemView.findViewById(R.id.img_rllogo);
			cb_zan = (ImageView) itemView.findViewById(R.id.cb_zan);
			tv_wzjl = (TextView)itemView.findViewById(R.id.tv_wzjl);
			tv_tjtimg = (TextView)itemView.findViewById(R.id.tv_tjtimg);
			img_edit = (ImageView)itemView.findViewById(R.id.img_edit);
			delete = (ImageView)itemView.findViewById(R.id.delete);
		}
	}

	public class HeaderViewHolder extends Holder {
		CustomRoundAngleImageView img_head;
		TextView tv_name, tv_zk, tv_jl, tv_plnum, tv_price, tv_ysq;
		ImageView img1, img2, img3, img4, img5;

		public HeaderViewHolder(View itemView) {
			super(itemView);
			img_head = (CustomRoundAngleImageView)itemView.findViewById(R.id.img_head);
			tv_name = (TextView)itemView.findViewById(R.id.tv_name);
			tv_zk = (TextView) itemView.findViewById(R.id.tv_zk);
			tv_jl = (TextView) itemView.findViewById(R.id.tv_jl);
			tv_plnum = (TextView) itemView.findViewById(R.id.tv_plnum);
			img1 = (ImageView)itemView.findViewById(R.id.img1);
			img2 = (ImageView)itemView.findViewById(R.id.img2);
			img3 = (ImageView)itemView.findViewById(R.id.img3);
			img4 = (ImageView)itemView.findViewById(R.id.img4);
			img5 = (ImageView)itemView.findViewById(R.id.img5);
			tv_price = (TextView) itemView.findViewById(R.id.tv_price);
			tv_ysq = (TextView) itemView.findViewById(R.id.tv_ysq);
		}
	}

	public void setOnItemClickListener(OnItemClickListener li) {
		mListener = li;
	}

	/**
	 * Invokes the callback immediately; a null listener makes the tap a no-op.
	 */
	public void callOnZanClick(String id, OnZanClickListener listener, ImageView checkBox, TextView tv, int position) {
		if (null != listener) {
			listener.zan_tj(id, checkBox, tv, position);
		}
	}

	public void callOnDelClick(OnDelClickListener listener, ShopEntity.ShopItemEntity entity) {
		if (null != listener) {
			listener.delItem(entity);
		}
	}

    /**
     * Parses a distance in metres and floors it. At 1000 or more it shows whole kilometres:
     * "1534.7" gives 1534 / 1000 = 1.534, floored to "1.0km". Below 1000 it shows metres: "850.2"
     * gives "850.0m". Non-numeric input throws NumberFormatException.
     */
    public String setJL(String jl){
        double djl = Double.parseDouble(jl);
        double zdjl = Math.floor(djl)  / 1000;
        if(zdjl >= 1){
            zdjl = Math.floor(zdjl) ;
            return zdjl + "km";
        } else {
            return Math.floor(djl)  + "m";
        }
    }

	// 接口定义
	public interface OnEditClickListener {
		void onWork(int position);
	}

	public void callOnEditClick(int position, OnEditClickListener listener) {
		if (null != listener) {
			listener.onWork(position);
		}
	}

	/**
	 * Captures the bound position when created, so a recycled row gets a fresh instance on each
	 * bind and reports its current position to the edit listener.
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
}
