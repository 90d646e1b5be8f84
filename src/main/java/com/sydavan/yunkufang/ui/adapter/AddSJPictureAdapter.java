/*
 * Grid adapter for up to nine picture paths plus an "add" cell. The constructor copies the given
 * list into listbackup. addList, remove and clear then change that list in place and refresh the
 * grid, and getList and getAllItem return that same list. Image cells load remote or local paths
 * with Glide and open PhotoViewPagerActivity when tapped. They can also show a delete button,
 * which removes the path and reports its position to the listener.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.SScreen;
import com.sydavan.yunkufang.ui.activity.PhotoViewPagerActivity;

import java.util.ArrayList;
import java.util.List;

public class AddSJPictureAdapter extends BaseAdapter {
	private boolean tagdelete = true;
	private Context context;
	private ArrayList<String> listbackup;
	TextView numText;
	
	int imageweight=0;
	public AddSJPictureAdapter(OnDeleClickListener listener,Context c, java.util.List<String> list,boolean tagdelete,TextView numText) {
		super();
		this.context = c;
		this.listener=listener;
		this.listbackup = new ArrayList<String>();
		if (list!=null) {
			listbackup.addAll(list);
		}
		this.tagdelete = tagdelete;
		this.numText = numText;
		// Half of the screen width after taking off 20 dp: on a 1080 px screen where 20 dp is 60
		// px, this gives 510.
		imageweight=(SScreen.getInstance().widthPx-SScreen.getInstance().dpToPx(20))/2;
	}

	public int getItemsize() {
		if (listbackup != null) {
			return listbackup.size();
		}
		return 0;
	}

	public void clear() {
		
		listbackup.clear();
		notifyDataSetChanged();

	}

	public void addList(List<String> newlist) {
		if (newlist != null && newlist.size() > 0) {

			listbackup.addAll(newlist);
			notifyDataSetChanged();
		}
	}

	public List<String> getList() {
		return listbackup;
	}

	public ArrayList<String> getAllItem() {
		return listbackup;
	}

	public void remove(int postionid) {
		listbackup.remove(postionid);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		if (listbackup != null && listbackup.size() > 0) {
			// Adds one cell for the add button while fewer than nine paths are held. For example,
			// 3 paths give 4 cells, 9 or more give exactly 9 with no add cell, and an empty list
			// gives the add cell alone.
			return listbackup.size() < 9 ? listbackup.size() + 1 : 9 ;
		} 
		return 1;
	}

	@Override
	public Object getItem(int position) {

		return listbackup.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int poisition, View convertView, final ViewGroup parent) {
		// Positions inside the list are image cells; the one position after the last path is the
		// add cell.
		if (poisition<listbackup.size()) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.adapter_gr_addpicture,
						null);
				holder.iv = (ImageView) convertView.findViewById(R.id.iv);
				holder.tv_icon= (TextView) convertView.findViewById(R.id.tv_icon);
				holder.iv_delete= (ImageView) convertView.findViewById(R.id.iv_delete);
				convertView.setTag(holder);

			} else {
				// A recycled view may have been the add cell, so the scale type and the visibility
				// of both the label and the delete button are set again below.
				holder = (ViewHolder) convertView.getTag();
			}

			holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			if (listbackup.get(poisition)!=null) {
				// Paths that contain "http" are loaded as URLs. Any other path is treated as a
				// local file and gets the file scheme in front.
				if (listbackup.get(poisition).contains("http")) {
					Glide.with(context)
							.asBitmap()
							.load(listbackup.get(poisition))
							.into(holder.iv);
					// Both kinds of click open the viewer at this index over the whole listbackup.
					holder.iv.setOnClickListener(new PictureClick1(poisition,poisition));
				} else {
					Glide.with(context)
							.asBitmap()
							.load("file://"+listbackup.get(poisition))
							.into(holder.iv);

					holder.iv.setOnClickListener(new PictureClick(poisition,poisition));
				}
			}
			holder.iv_delete.setOnClickListener(new DeleteItemListener(poisition));
			holder.tv_icon.setVisibility(View.GONE);
			if(tagdelete){
				holder.iv_delete.setVisibility(View.VISIBLE);
			}else{
				holder.iv_delete.setVisibility(View.GONE);
			}
		}else{
			// The add cell always inflates a new view instead of reusing convertView, because a
			// recycled image cell would still carry its image and click listeners.
			ViewHolder holder;
			holder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.adapter_gr_addpicture,
					null);
			holder.iv = (ImageView) convertView.findViewById(R.id.iv);
			holder.tv_icon= (TextView) convertView.findViewById(R.id.tv_icon);
			holder.iv_delete= (ImageView) convertView.findViewById(R.id.iv_delete);
			convertView.setTag(holder);
			holder.iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			holder.iv_delete.setVisibility(View.GONE);
			holder.tv_icon.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	class ViewHolder {
		ImageView iv;
		ImageView iv_delete;
		TextView tv_icon;
	}
	class PictureClick implements View.OnClickListener{

		private int position;
		private int index;

		public PictureClick(int position, int index){
			this.position = position;
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			PhotoViewPagerActivity.start((FragmentActivity) context,v, index, listbackup,false);
		}

	}

	class PictureClick1 implements View.OnClickListener{

		private int position;
		private int index;

		public PictureClick1(int position, int index){
			this.position = position;
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			PhotoViewPagerActivity.start((FragmentActivity) context,v, index, listbackup,false);
		}

	}
	class DeleteItemListener implements View.OnClickListener {
		private int position;
		public DeleteItemListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Removes the path first and then reports its position, so the grid is already one
			// cell shorter when onWork runs.
			if (position>=0) {
				remove(position);
				callOnDeleClick(listener,position);
			}
		}

	}
	OnDeleClickListener  listener;

	public interface OnDeleClickListener {
		 void onWork(int position); 
		}
	/**
	 * Calls onWork on the given listener when it is non-null.
	 */
	public void callOnDeleClick(OnDeleClickListener listener,int position){
		 if(listener!=null){  
		        listener.onWork(position); 
		    }  
	}
	@Override 
	public void notifyDataSetChanged() { 
	    super.notifyDataSetChanged(); 
	}
}
