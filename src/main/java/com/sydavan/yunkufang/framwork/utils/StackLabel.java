/*
 * A block of text labels laid out in rows that wrap, like tags. In select mode a tap selects or
 * unselects a label, up to setMaxSelectNum labels at once; getSelectIndexList gives the selected
 * positions in the order they were chosen. Labels named in setSelectMode start selected, also when
 * the labels themselves are set later. Every tap is reported to the OnLabelClickListener.
 */
package com.sydavan.yunkufang.framwork.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydavan.yunkufang.framwork.utils.interfaces.OnLabelClickListener;

import java.util.ArrayList;
import java.util.List;

public class StackLabel extends ViewGroup {

    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#FF6A00");

    private final List<String> labels = new ArrayList<>();
    /**
     * Positions of selected children, in the order they were chosen, not sorted.
     */
    private final List<Integer> selectIndexList = new ArrayList<>();
    /**
     * Label texts to select, matched by text rather than by position, so they still apply after
     * setLabels replaces the list.
     */
    private final List<String> preselected = new ArrayList<>();
    private boolean selectMode;
    private int maxSelectNum;
    private OnLabelClickListener onLabelClickListener;
    /**
     * One gap, 8dp, used both between labels in a row and between rows.
     */
    private final int spacing;

    public StackLabel(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        spacing = dp(8);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel; 8dp at density 2.75 is 22 + 0.5, which truncates to 22.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Switches select mode on or off; the labels whose text is in selected start selected.
     */
    public void setSelectMode(boolean selectMode, List<String> selected) {
        this.selectMode = selectMode;
        preselected.clear();
        if (selected != null) {
            preselected.addAll(selected);
        }
        // Adds to the current selection without clearing it. Turning select mode off keeps
        // selectIndexList, but refreshStates then draws no label as selected.
        applyPreselection();
        refreshStates();
    }

    /**
     * 0 or less means no limit.
     */
    public void setMaxSelectNum(int maxSelectNum) {
        // Lowering the limit drops no index that is already selected; it only blocks further
        // picks.
        this.maxSelectNum = maxSelectNum;
    }

    public void setLabels(List<String> newLabels) {
        labels.clear();
        if (newLabels != null) {
            labels.addAll(newLabels);
        }
        // Old positions mean nothing for the new list, so the selection is emptied and then
        // rebuilt from preselected by text.
        selectIndexList.clear();
        applyPreselection();
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            addView(createLabelView(i));
        }
        refreshStates();
    }

    public List<String> getLabels() {
        return labels;
    }

    public List<Integer> getSelectIndexList() {
        return selectIndexList;
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    private void applyPreselection() {
        if (!selectMode) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            // A text that appears twice selects both positions. Once the limit is reached, later
            // matches are skipped, so earlier positions win.
            if (preselected.contains(labels.get(i)) && !selectIndexList.contains(i)
                    && (maxSelectNum <= 0 || selectIndexList.size() < maxSelectNum)) {
                selectIndexList.add(i);
            }
        }
    }

    private TextView createLabelView(final int index) {
        final TextView tv = new TextView(getContext());
        tv.setText(labels.get(index));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(12), dp(5), dp(12), dp(5));
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode) {
                    // Boxing is needed so that remove(Object) removes this value; remove(int)
                    // would remove the entry at that position in the list.
                    Integer boxed = index;
                    if (selectIndexList.contains(boxed)) {
                        selectIndexList.remove(boxed);
                    } else if (maxSelectNum <= 0 || selectIndexList.size() < maxSelectNum) {
                        selectIndexList.add(boxed);
                    }
                    refreshStates();
                }
                // The listener is called on every tap, also outside select mode and when the limit
                // refused the selection.
                if (onLabelClickListener != null) {
                    onLabelClickListener.onClick(index, v, labels.get(index));
                }
            }
        });
        return tv;
    }

    private void refreshStates() {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because children are only added by setLabels, one TextView per label.
            TextView tv = (TextView) getChildAt(i);
            boolean selected = selectMode && selectIndexList.contains(i);
            tv.setSelected(selected);
            int color = selected ? COLOR_SELECTED : COLOR_NORMAL;
            tv.setTextColor(color);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(4));
            // The border takes the same colour as the text: orange when selected, grey otherwise.
            bg.setStroke(dp(1), color);
            bg.setColor(Color.WHITE);
            tv.setBackground(bg);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit, every label fits in a single row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A label wider than the row is capped at the row width, and max(0, ...) keeps the
            // spec valid when padding exceeds the width.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            // A label wraps only if the row already holds one, so an oversized label sits alone on
            // its row and never leaves an empty row. With 300 available, widths 120, 120 and 80,
            // and a spacing of 16: x reaches 136, then 272, and 272 + 80 > 300, so the third label
            // wraps.
            if (x > 0 && x + w > available) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + spacing;
            // The spacing added after the last label of a row is taken off before the widest row
            // is recorded.
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? maxWidth : Math.min(maxWidth, widest + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This must repeat onMeasure's wrapping rule exactly, or the rows laid out here would
            // not match the measured height.
            if (x > 0 && x + w > available) {
                y += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            // Rows are aligned to the top, so shorter labels sit at the top of a taller row.
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
