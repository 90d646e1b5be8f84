/*
 * A ListView adapter that shows the same invite rows over a list of WZEntity.WZList. It reads vote
 * state straight from each item with no cache and passes invite taps, with the row's count and
 * button views, to OnYQClickListener. addList replaces the contents and clear empties them, and
 * each refreshes the list.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.modle.entity.WZEntity;
import com.sydavan.yunkufang.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WZYKFListAdapter extends BaseAdapter {
    private List<WZEntity.WZList> list;
    private Context context;
    private OnYQClickListener listener;
    /**
     * A non-empty list becomes the backing list itself, so addList and clear later change the
     * caller's list. A null or empty list gets a new ArrayList.
     */
    public WZYKFListAdapter(Context context, List<WZEntity.WZList> list,OnYQClickListener listener) {
        this.context = context;
        this.listener = listener;
        if (list != null && list.size() > 0) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }
    /**
     * Null or empty input is ignored, so this cannot empty the list; clear does that. Otherwise
     * the contents are replaced, not appended to.
     */
    public void addList(List<WZEntity.WZList> dataList){
        if(dataList != null && dataList.size() > 0){
            List<WZEntity.WZList> items = new ArrayList<>(dataList);
            list.clear();
            this.list.addAll(items);
            notifyDataSetChanged();
        }
    }
    public void clear(){
        this.list.clear();
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // New rows inflate wzykf_item and store the looked-up views as the tag, and recycled rows
        // take them back from the tag, so each row's findViewById runs only once.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.wzykf_item,null);
            holder = new ViewHolder();
            holder.image = (CircleImageView) convertView.findViewById(R.id.image);
            holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
            holder.tv_num = (TextView)convertView.findViewById(R.id.tv_num);
            holder.tv_yq = (TextView)convertView.findViewById(R.id.tv_yq);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        final WZEntity.WZList data = list.get(position);
        // A null item skips binding entirely.
        if(data != null){
            Glide.with(context).asBitmap().load(data.avatar_url).into(holder.image);
            holder.tv_name.setText(data.name);
            holder.tv_num.setText(data.votes_num+"人已邀请");
            // is_vote "0" selects yq_shaper with white text, and any other number selects
            // yyq_shaper with cfont text. WZYKFAdapter instead tests == 1, so values other than 0
            // and 1 show as voted here but not there.
            holder.tv_yq.setBackgroundResource(Integer.parseInt(data.is_vote) == 0 ? R.drawable.yq_shaper: R.drawable.yyq_shaper);
            holder.tv_yq.setTextColor(Integer.parseInt(data.is_vote)  == 0 ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.cfont));
            holder.tv_yq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnYQClick(listener,data,holder.tv_num,holder.tv_yq);
                }
            });
        }
        return convertView;
    }

    public class ViewHolder{
        CircleImageView image;
        TextView tv_name;
        TextView tv_num;
        TextView tv_yq;
    }
    public void callOnYQClick(OnYQClickListener listener , WZEntity.WZList entity,TextView tv_num,TextView tv_yq){
        if(listener != null){
            listener.yq(entity,tv_num,tv_yq);
        }
    }
    public interface OnYQClickListener{
        public void yq(WZEntity.WZList wzList,TextView tv_num,TextView tv_yq);
    }
}
