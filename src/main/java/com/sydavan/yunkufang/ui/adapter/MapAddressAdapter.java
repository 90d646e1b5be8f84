/*
 * Feeds a list of AMap PoiItem search results into an AdapterView, one row per item, showing the
 * POI title and a composed address line. The list is held by reference and replaced through
 * updateData, which also asks the view to redraw. A null list becomes an empty one, so getCount
 * returns 0. Row views are reused through a ViewHolder kept in each view's tag. A tap on a row's
 * inner layout is reported by position to the single ItemClickListener set from outside.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.sydavan.yunkufang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择
 *
 */
public class MapAddressAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<PoiItem> poiInfos;
    private Context context;
    private int state;

    public MapAddressAdapter(Context context, List<PoiItem> poiInfos) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.setList(poiInfos);
        this.state = state;
    }

    /**
     * Keeps the caller's list itself rather than a copy. A null argument is replaced by a new
     * empty list, so getCount, getItem and getView never see null.
     */
    private void setList(List<PoiItem> poiInfos) {
        if (poiInfos != null) {
            this.poiInfos = poiInfos;
        } else {
            this.poiInfos = new ArrayList<>();
        }
    }

    public void updateData(List<PoiItem> poiInfos) {
        this.setList(poiInfos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return poiInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return poiInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a different POI after updateData swaps
        // the list.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holdView;
        // Inflation and the three view lookups happen only for a new row. A recycled row gets its
        // holder back from the tag set here.
        if (view == null) {
            view = inflater.inflate(R.layout.loaction_listview_item, null);
            holdView = new ViewHolder();
            holdView.mAttendanceAddress_item_title = (TextView) view.findViewById(R.id.mLoactionAddress_item_title);
            holdView.mAttendanceAddress_item_street = (TextView) view.findViewById(R.id.mLoactionAddress_item_street);
            holdView.mAttendanceAddress_item_otherlayout = (LinearLayout) view.findViewById(R.id.mLoactionAddress_item_layout);
            view.setTag(holdView);
        } else {
            holdView = (ViewHolder) view.getTag();
        }

        PoiItem mPoiInfo = poiInfos.get(position);
        holdView.mAttendanceAddress_item_title.setText(mPoiInfo.getTitle());
        if (mPoiInfo.getProvinceName().equals(mPoiInfo.getCityName())) {//省市相同时只显示市
            // Example: a city X, district Y and title Z give the line XYZ. When the province
            // differs from the city, it is put in front of X.
            holdView.mAttendanceAddress_item_street.setText(mPoiInfo.getCityName() + mPoiInfo.getAdName() + mPoiInfo.getTitle());
        } else {
            holdView.mAttendanceAddress_item_street.setText(mPoiInfo.getProvinceName() + mPoiInfo.getCityName() + mPoiInfo.getAdName() + mPoiInfo.getTitle());
        }
        // A new listener is attached on every bind, so a recycled row reports its current
        // position. itemClickListener is called without a check, so setItemClickListener must run
        // before any row can be tapped.
        holdView.mAttendanceAddress_item_otherlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(position);
            }
        });
        return view;
    }

    private class ViewHolder {
        TextView mAttendanceAddress_item_title, mAttendanceAddress_item_street;
        LinearLayout mAttendanceAddress_item_otherlayout;
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
