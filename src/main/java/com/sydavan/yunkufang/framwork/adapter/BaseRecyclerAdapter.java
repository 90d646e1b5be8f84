/*
 * RecyclerView adapter base for the image grids, address pickers and shop lists that take a typed
 * click listener. Subclasses supply onCreate (a row holder for a view type) and onBind (fill a
 * row with its position and item) and may choose view types by position. The adapter keeps its
 * own copy of the rows in mDatas: setDatas replaces them, addDatas appends, clear empties, and
 * getDatas returns the live list. A listener set with setOnItemClickListener gets a tap on a row
 * with its position and item; a subclass may still set its own click handler on the row in
 * onBind, which then takes the place of this one.
 */
package com.sydavan.yunkufang.framwork.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The rows, in display order.
     */
    protected ArrayList<T> mDatas = new ArrayList<>();

    private OnItemClickListener<T> mListener;

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mListener = listener;
    }

    /**
     * Replaces the rows with a copy of datas; null leaves the list empty.
     */
    public void setDatas(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends datas after the current rows; null adds nothing.
     */
    public void addDatas(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * The adapter's own row list; changes to it show after a notify call.
     */
    public ArrayList<T> getDatas() {
        return mDatas;
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final T data = mDatas.get(position);
        if (mListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = viewHolder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION || pos >= mDatas.size()) {
                        pos = position;
                    }
                    mListener.onItemClick(pos, pos < mDatas.size() ? mDatas.get(pos) : data);
                }
            });
        }
        onBind(viewHolder, position, data);
    }

    /**
     * A holder for a row of the given view type.
     */
    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    /**
     * Fills the row at RealPosition with data.
     */
    public abstract void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, T data);

    /**
     * Base of the subclasses' row holders.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }
}
