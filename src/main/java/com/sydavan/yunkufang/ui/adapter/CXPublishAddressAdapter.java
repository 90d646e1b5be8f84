/*
 * Lists city names as plain strings and marks the one equal to selectCity with a check mark and a
 * highlight color. Callers change the mark through setSelectCity, which triggers a full rebind.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.BaseRecyclerAdapter;

public class CXPublishAddressAdapter extends BaseRecyclerAdapter<String> {

    public Context mContext;

    public CXPublishAddressAdapter(Context context){
        mContext = context;
    }

    /**
     * Starts empty so no row matches until a city is chosen. It must stay non-null because onBind
     * calls equals on it.
     */
    public String selectCity = "";

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cx_publish_address, parent, false);
        return new CXPublishAddressAdapter.ViewHolder(view);
    }

    public void setSelectCity(String selectCity) {
        this.selectCity = selectCity;
        // A full refresh is needed because both the previously selected row and the new one change
        // appearance.
        notifyDataSetChanged();
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final String data) {
        if(viewHolder instanceof ViewHolder){
            ViewHolder holder = (ViewHolder) viewHolder;
            // The comparison is exact and case-sensitive; duplicate names in the list would all be
            // marked.
            if(selectCity.equals(data)){
                holder.tvCityName.setText(data + " √");
                holder.tvCityName.setTextColor(Color.parseColor("#3F7BFF"));
            }else {
                holder.tvCityName.setText(data);
                holder.tvCityName.setTextColor(Color.parseColor("#333333"));
            }

        }
    }

    public class ViewHolder extends BaseRecyclerAdapter.Holder {
        TextView tvCityName;
        public ViewHolder(View itemView) {
            super(itemView);

            tvCityName = (TextView) itemView.findViewById(R.id.tv_CityName);

        }
    }
}
