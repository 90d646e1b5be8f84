/*
 * An indexed list, as used by the city pickers: header sections (addHeaderAdapter, newest on top)
 * followed by the adapter's rows grouped under letter titles, with a bar of the section marks and
 * letters along the right edge. Touching or sliding on the bar jumps the list to that section and,
 * with setOverlayStyle_Center, shows the letter large in the middle of the list while touched.
 */
package com.sydavan.yunkufang.view.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the RecyclerView and the index bar as children, plus the centre overlay when one is made;
 * later children are drawn on top, so the bar lies over the list and the overlay over both.
 */
public class IndexableLayout extends FrameLayout {

    /**
     * Rows of one letter keep the order they were given in.
     */
    public static final int MODE_FAST = 0;
    /**
     * Rows of one letter are sorted by their whole pinyin.
     */
    public static final int MODE_ALL_LETTERS = 1;

    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private TextView centerOverlay;
    private final List<IndexableHeaderAdapter<?>> headers = new ArrayList<>();
    private IndexableAdapter<?> adapter;
    /**
     * The flattened rows the RecyclerView shows: the header sections' rows first, then the
     * adapter's title and content rows. It is refilled by rebuild.
     */
    private final List<EntityWrapper<?>> rows = new ArrayList<>();
    private final RowAdapter rowAdapter = new RowAdapter();
    /**
     * Kept here so that a later setAdapter hands the same mode to the new adapter.
     */
    private int compareMode = MODE_FAST;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        recyclerView = new RecyclerView(context);
        recyclerView.setVerticalScrollBarEnabled(false);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(IndexableAdapter<?> adapter) {
        this.adapter = adapter;
        // Attached before rebuild so the adapter's rows are already grouped with this layout's
        // compare mode.
        adapter.attach(this, compareMode);
        // Either setAdapter or addHeaderAdapter installs the row adapter, so a list with only
        // header sections still shows.
        if (recyclerView.getAdapter() != rowAdapter) {
            recyclerView.setAdapter(rowAdapter);
        }
        rebuild();
    }

    /**
     * Adds a section above those added before.
     */
    public void addHeaderAdapter(IndexableHeaderAdapter<?> header) {
        // Inserted at index 0: adding "hot cities" and then "current location" puts "current
        // location" on top.
        headers.add(0, header);
        header.attach(this);
        if (recyclerView.getAdapter() != rowAdapter) {
            recyclerView.setAdapter(rowAdapter);
        }
        rebuild();
    }

    public void setCompareMode(int mode) {
        this.compareMode = mode;
        if (adapter != null) {
            // attach rebuilds the adapter's rows only when the mode differs; rebuild then copies
            // them into the list.
            adapter.attach(this, mode);
            rebuild();
        }
    }

    /**
     * Calling this more than once adds no second overlay.
     */
    public void setOverlayStyle_Center() {
        if (centerOverlay != null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        centerOverlay = new TextView(getContext());
        centerOverlay.setTextColor(Color.WHITE);
        centerOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        centerOverlay.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(8 * density);
        centerOverlay.setBackground(bg);
        centerOverlay.setVisibility(GONE);
        // A 70 dp square, which is 210 px at a density of 3.
        int size = (int) (70 * density);
        addView(centerOverlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    /**
     * Lays the rows out again from the sections and the adapter.
     */
    void rebuild() {
        // Rebuilt as a whole and followed by a full notify, so scroll positions and item
        // animations are not kept per row.
        rows.clear();
        for (IndexableHeaderAdapter<?> header : headers) {
            addHeaderRows(header);
        }
        if (adapter != null) {
            rows.addAll(adapter.getWrappers());
        }
        // Marks are collected in order of first appearance without duplicates, so the bar lists
        // section marks top to bottom, then letters in sorted order with "#" last. A section
        // sharing a letter's mark merges with it in the bar.
        List<String> marks = new ArrayList<>();
        for (EntityWrapper<?> row : rows) {
            if (row.getIndex() != null && !marks.contains(row.getIndex())) {
                marks.add(row.getIndex());
            }
        }
        indexBar.setMarks(marks);
        rowAdapter.notifyDataSetChanged();
    }

    private <T> void addHeaderRows(IndexableHeaderAdapter<T> header) {
        // Without a title, the section's rows still carry its mark, so the bar can still jump to
        // its first item.
        if (header.getIndexTitle() != null) {
            rows.add(new EntityWrapper<T>(EntityWrapper.TYPE_TITLE, header.getIndex(),
                    header.getIndexTitle(), null, null, -1, header));
        }
        for (T item : header.getDatas()) {
            // Section rows take the section's own view type, which is how onCreateViewHolder finds
            // the section that makes their holder.
            rows.add(new EntityWrapper<>(header.getItemViewType(), header.getIndex(),
                    header.getIndexTitle(), null, item, -1, header));
        }
    }

    /**
     * Jumps to the first row with that mark, which is the letter's title row, or a section's title
     * or first item.
     */
    private void jumpTo(String mark) {
        for (int i = 0; i < rows.size(); i++) {
            if (mark.equals(rows.get(i).getIndex())) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                // scrollToPositionWithOffset puts the row at the very top, whereas
                // scrollToPosition only brings it into view, often at the bottom.
                if (lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                return;
            }
        }
    }

    private void showOverlay(String mark) {
        if (centerOverlay == null) {
            return;
        }
        // Passing null hides the overlay.
        if (mark == null) {
            centerOverlay.setVisibility(GONE);
        } else {
            centerOverlay.setText(mark);
            centerOverlay.setVisibility(VISIBLE);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Sections must not use either EntityWrapper type value, or their rows would be built
            // as titles or as the main adapter's content rows.
            return rows.get(position).getItemType();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Title rows of sections and letters alike come from the main adapter; with no adapter
            // set, a bare TextView stands in.
            if (viewType == EntityWrapper.TYPE_TITLE) {
                if (adapter != null) {
                    return adapter.onCreateTitleViewHolder(parent);
                }
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }
            if (viewType == EntityWrapper.TYPE_CONTENT && adapter != null) {
                return adapter.onCreateContentViewHolder(parent);
            }
            // The first section with a matching type builds the holder, so sections sharing a type
            // share holders.
            for (IndexableHeaderAdapter<?> header : headers) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            // Thrown when no section or adapter owns the type, such as a main-list content row
            // with no adapter set.
            throw new IllegalStateException("no section for view type " + viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            // Raw types because the rows mix entities of the main adapter and of sections with
            // other element types.
            final EntityWrapper row = rows.get(position);
            if (row.isTitle()) {
                if (adapter != null) {
                    adapter.onBindTitleViewHolder(holder, row.getIndexTitle());
                } else if (holder.itemView instanceof TextView) {
                    ((TextView) holder.itemView).setText(row.getIndexTitle());
                }
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter != null && adapter.getOnItemTitleClickListener() != null) {
                            adapter.getOnItemTitleClickListener().onItemClick(v,
                                    holder.getAdapterPosition(), row.getIndexTitle());
                        }
                    }
                });
                return;
            }
            IndexableHeaderAdapter header = row.getHeader();
            // A row without a section comes from the main adapter, so the adapter is set whenever
            // such a row exists.
            if (header == null) {
                ((IndexableAdapter) adapter).onBindContentViewHolder(holder, (IndexableEntity) row.getData());
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IndexableAdapter.OnItemContentClickListener listener = adapter.getOnItemContentClickListener();
                        if (listener != null) {
                            // originalPosition indexes the list given to setDatas, while the
                            // second number is the row's place in this list, titles and sections
                            // included.
                            listener.onItemClick(v, row.getOriginalPosition(), holder.getAdapterPosition(), row.getData());
                        }
                    }
                });
                return;
            }
            header.onBindContentViewHolder(holder, row.getData());
            // Only SimpleHeaderAdapter sections get a click listener here, and it goes to the main
            // adapter's content listener with -1 as originalPosition.
            if (header instanceof SimpleHeaderAdapter) {
                final IndexableAdapter owner = ((SimpleHeaderAdapter) header).getAdapter();
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IndexableAdapter.OnItemContentClickListener listener = owner.getOnItemContentClickListener();
                        if (listener != null) {
                            listener.onItemClick(v, -1, holder.getAdapterPosition(), row.getData());
                        }
                    }
                });
            }
        }
    }

    /**
     * The column of section marks and letters along the right edge.
     */
    private class IndexBar extends View {

        private final List<String> marks = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float textSize;

        private IndexBar(Context context) {
            super(context);
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                    getResources().getDisplayMetrics());
            paint.setTextSize(textSize);
            paint.setColor(Color.parseColor("#666666"));
            paint.setTextAlign(Paint.Align.CENTER);
        }

        private void setMarks(List<String> newMarks) {
            marks.clear();
            marks.addAll(newMarks);
            invalidate();
        }

        private float rowHeight() {
            if (marks.isEmpty()) {
                return 0;
            }
            // 1.6 times the text size, shrunk to fit: at 36 px text with 30 marks in 1200 px,
            // min(57.6, 40) gives 40.
            return Math.min(textSize * 1.6f, (float) getHeight() / marks.size());
        }

        private float top() {
            // Centres the column of marks: 10 marks of 57.6 px in 1200 px start at (1200 - 576) /
            // 2 = 312.
            return (getHeight() - rowHeight() * marks.size()) / 2f;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Twice the text size, giving room for a letter with a margin on each side.
            int width = (int) (textSize * 2);
            setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float h = rowHeight();
            float y = top();
            Paint.FontMetrics fm = paint.getFontMetrics();
            for (String mark : marks) {
                float baseline = y + h / 2f - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(mark, getWidth() / 2f, baseline, paint);
                y += h;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (marks.isEmpty()) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE: {
                    float h = rowHeight();
                    // With top 312 and a row height of 57.6, a touch at y = 400 gives (400 - 312)
                    // / 57.6 = 1.52, which truncates to mark 1.
                    int i = h <= 0 ? 0 : (int) ((event.getY() - top()) / h);
                    // Clamped so that a finger sliding above or below the column selects the first
                    // or last mark.
                    i = Math.max(0, Math.min(i, marks.size() - 1));
                    String mark = marks.get(i);
                    jumpTo(mark);
                    showOverlay(mark);
                    // Consuming the down event is what brings the later move and up events to the
                    // bar.
                    return true;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The overlay is shown only while the bar is being touched.
                    showOverlay(null);
                    return true;
                default:
                    return true;
            }
        }
    }
}
