/*
 * A RecyclerView for lists with a pinned header (PinnedHeaderItemDecoration): the copy drawn at
 * the top is not a real child, so a tap on it is caught here and given to the clickable view of
 * the copy under the finger. Touches elsewhere behave as in any list.
 */
package com.sydavan.yunkufang.ui.weiget.pinRecycler;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyRecyclerView extends RecyclerView {

    /**
     * The distance in pixels a finger may move after touching the copy before the tap stops
     * counting as a click.
     */
    private final int touchSlop;
    /**
     * Not null while the current gesture started on a pinned copy. The gesture's events are then
     * consumed here and never reach the list.
     */
    private PinnedHeaderItemDecoration touchedDecoration;
    private float downX;
    private float downY;

    public StickyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // A down inside the copy's area keeps the whole gesture from the list, so the rows
            // under the copy neither scroll nor see the tap.
            case MotionEvent.ACTION_DOWN:
                touchedDecoration = decorationUnder(ev.getX(), ev.getY());
                if (touchedDecoration != null) {
                    downX = ev.getX();
                    downY = ev.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedDecoration != null) {
                    // Moving past the slop only drops the pending click. The return below still
                    // consumes the event, so the list does not scroll for the rest of this
                    // gesture.
                    if (Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
                        touchedDecoration = null;
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchedDecoration != null) {
                    // The field is cleared before the click, so the next gesture starts with no
                    // decoration held.
                    PinnedHeaderItemDecoration decoration = touchedDecoration;
                    touchedDecoration = null;
                    clickPinned(decoration, ev.getX(), ev.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (touchedDecoration != null) {
                    touchedDecoration = null;
                    return true;
                }
                break;
            default:
                break;
        }
        // Gestures that did not start on a copy, and any action not handled above, take the normal
        // RecyclerView path.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns the first PinnedHeaderItemDecoration, in decoration order, that currently draws a
     * copy and whose rect from its last draw contains the point.
     */
    private PinnedHeaderItemDecoration decorationUnder(float x, float y) {
        for (int i = 0; i < getItemDecorationCount(); i++) {
            ItemDecoration decoration = getItemDecorationAt(i);
            if (decoration instanceof PinnedHeaderItemDecoration) {
                PinnedHeaderItemDecoration pinned = (PinnedHeaderItemDecoration) decoration;
                Rect rect = pinned.getPinnedHeaderRect();
                if (pinned.getPinnedHeaderView() != null && rect.contains((int) x, (int) y)) {
                    return pinned;
                }
            }
        }
        return null;
    }

    private void clickPinned(PinnedHeaderItemDecoration decoration, float x, float y) {
        View header = decoration.getPinnedHeaderView();
        if (header == null) {
            return;
        }
        // Undoes the translation used to draw the copy. Example: padding top 10 and offset -20
        // turn a tap at y = 30 into y = 40 inside the copy.
        float localX = x - getPaddingLeft();
        float localY = y - getPaddingTop() - decoration.getPinnedOffset();
        View target = findClickable(header, localX, localY);
        if (target != null) {
            target.performClick();
        }
    }

    /**
     * The deepest clickable view containing the point, given in the view's own coordinates.
     */
    private static View findClickable(View view, float x, float y) {
        // A point outside the view's bounds, or a view that is not VISIBLE, yields null. Child
        // positions come from getLeft and getTop only.
        if (x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight() || view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are walked from last to first, so where they overlap, the one drawn on top
            // wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                View found = findClickable(child, x - child.getLeft(), y - child.getTop());
                if (found != null) {
                    return found;
                }
            }
        }
        // If no child claims the point, the view itself is returned when clickable; otherwise
        // null, which lets a parent claim it.
        return view.isClickable() ? view : null;
    }
}
