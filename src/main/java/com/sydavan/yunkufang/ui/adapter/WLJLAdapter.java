/*
 * Declares a RecyclerView adapter for ZDEntity.Item rows that inflates adapter_zd_item and looks
 * up the nested MyListView and the title view in each holder. It also declares MyAdapter, an inner
 * ListView adapter over a list of strings that inflates list_item rows.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.ZDEntity;
import com.sydavan.yunkufang.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class WLJLAdapter extends BaseRecyclerAdapter<ZDEntity.Item>{

    private Context mContext;

    public WLJLAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_zd_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder mholder, int RealPosition, ZDEntity.Item data) {
        if(mholder instanceof ViewHolder){
            ViewHolder holder = (ViewHolder)mholder;

        }
    }
    public class ViewHolder extends Holder{
        MyListView mylistview;
        TextView tv_title;
        public ViewHolder(View itemView) {
            super(itemView);
            mylistview = itemView.findViewById(R.id.mylistview);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
    /**
     * MyAdapter is an inner, non-static class, so building one needs an enclosing WLJLAdapter
     * instance.
     */
    public class MyAdapter extends BaseAdapter {
        public class ViewHolder{
            TextView tv_name;
            TextView tv_money;
            TextView tv_date;
            TextView tv_state;
        }
        private Context context;
        private List<String> list;
        /**
         * A non-empty list is kept by reference, so later changes by the caller show through. A
         * null or empty list is replaced by a private ArrayList, so getCount returns 0 instead of
         * throwing.
         */
        public MyAdapter(Context context,List<String> list) {
            if (list != null && list.size() > 0) {
                this.list = list;
            } else {
                this.list = new ArrayList<>();
            }
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids change whenever items shift.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (null == convertView){
                convertView = View.inflate(context,R.layout.list_item,null);
            }
            return convertView;
        }
    }

}
