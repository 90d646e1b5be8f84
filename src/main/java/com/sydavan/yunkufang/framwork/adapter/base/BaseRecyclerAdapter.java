/*
 * RecyclerView adapter base for the app's lists, with an optional header row before the data and
 * an optional footer row after it. Subclasses supply onCreate (a holder for a data row) and onBind
 * (fill a data row); they receive the data position, which leaves the header out, and the item.
 * The adapter keeps its own copy of the rows: setDatas replaces them, addDatas appends, clear
 * empties, and getDatas returns the live list. A listener set with setOnItemClickListener gets
 * taps and long taps on a data row with the data position and the item; a subclass may still set
 * its own click handlers on the row in onBind, which then take the place of these. In a grid the
 * header and the footer span the full width.
 */
package com.sydavan.yunkufang.framwork.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = -1001;
    private static final int TYPE_FOOTER = -1002;
    private static final int TYPE_NORMAL = 0;

    private final ArrayList<T> mDatas = new ArrayList<>();

    private View mHeaderView;
    private View mFooterView;

    private onItemClickListener mListener;

    public void setOnItemClickListener(onItemClickListener li) {
        mListener = li;
    }

    /**
     * Puts view before the data rows; null removes the header.
     */
    public void setHeader(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    /**
     * Puts view after the data rows; null removes the footer.
     */
    public void setFooter(View footerView) {
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with a copy of datas; null leaves the list empty.
     */
    public void setDatas(ArrayList<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends datas after the current rows; null adds nothing.
     */
    public void addDatas(ArrayList<T> datas) {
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

    /**
     * Rebinds every row.
     */
    public void flush() {
        notifyDataSetChanged();
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return headerCount() + mDatas.size() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new Holder(detach(mHeaderView));
        }
        if (viewType == TYPE_FOOTER) {
            return new Holder(detach(mFooterView));
        }
        return onCreate(parent, viewType);
    }

    /**
     * A header or footer view may still sit in an old parent (a previous RecyclerView); one
     * inflated without a parent gets the full width.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            return;
        }
        final int realPosition = position - headerCount();
        final T data = mDatas.get(realPosition);
        if (mListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = dataPosition(viewHolder, realPosition);
                    mListener.onItemClick(pos, pos < mDatas.size() ? mDatas.get(pos) : data);
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = dataPosition(viewHolder, realPosition);
                    mListener.onItemLongClick(pos, pos < mDatas.size() ? mDatas.get(pos) : data);
                    return true;
                }
            });
        }
        onBind(viewHolder, realPosition, data);
    }

    /**
     * The holder's current data position, or the bound one when the holder is being laid out
     * anew.
     */
    private int dataPosition(RecyclerView.ViewHolder holder, int bound) {
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return bound;
        }
        int pos = adapterPosition - headerCount();
        return pos >= 0 ? pos : bound;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup previous = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == TYPE_HEADER || type == TYPE_FOOTER) {
                        return gridManager.getSpanCount();
                    }
                    return previous == null ? 1 : previous.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        int position = holder.getLayoutPosition();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams && position != RecyclerView.NO_POSITION) {
            int type = getItemViewType(position);
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(type == TYPE_HEADER || type == TYPE_FOOTER);
        }
    }

    /**
     * A holder for a data row.
     */
    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    /**
     * Fills a data row; RealPosition is the index in getDatas, the header left out.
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

    public interface onItemClickListener {
        void onItemClick(int position, Object data);

        void onItemLongClick(int position, Object data);
    }
}
