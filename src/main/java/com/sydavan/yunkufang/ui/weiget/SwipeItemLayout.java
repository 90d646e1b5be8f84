/*
 * A list row that can be swiped left to uncover buttons behind it. The first child is the row's
 * content and fills the width; the other children (delete, edit...) are laid out to its right and
 * slide into view as the content moves left. OnSwipeItemTouchListener, added to the RecyclerView,
 * turns horizontal drags on such rows into that movement, keeps at most one row open, and closes
 * the open row when the user touches anywhere but its buttons.
 */
package com.sydavan.yunkufang.ui.weiget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeItemLayout extends ViewGroup {

    /**
     * Length in ms of the animation that opens or closes a released row.
     */
    private static final long SETTLE_DURATION = 200;

    /**
     * How far the content is moved left, from 0 (closed) to the menu width (open).
     */
    private int offset;
    /**
     * At most one animation runs at a time; settleTo cancels the previous one first.
     */
    private ValueAnimator animator;

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        // The content is measured first with the parent's specs, so its height can set the height
        // of the row and of every button.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        // The row takes the parent's width unless that is unspecified, in which case it uses the
        // content's own width.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = content.getMeasuredHeight();
        // The buttons take the content's height and their own width.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = menu.getLayoutParams();
            // A button with a positive fixed width gets exactly that width. Wrap or match widths
            // are measured unspecified, so the button takes its natural width.
            int menuWidthSpec = lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(menuWidthSpec, menuHeightSpec);
        }
        // The content always spans the row.
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // The row is exactly the content's size, so the buttons lie past its right edge until the
        // content slides left.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        // The offset is capped by the current menu width. If a button goes GONE and the menu
        // shrinks from 300 to 150, an offset of 300 becomes 150.
        offset = Math.min(offset, getMenuWidth());
        View content = getChildAt(0);
        // The content starts at -offset and each button follows the one before it. With a width of
        // 1080 and an offset of 200, the content spans -200 to 880 and the first button starts at
        // 880.
        int left = -offset;
        content.layout(left, 0, left + content.getMeasuredWidth(), content.getMeasuredHeight());
        left += content.getMeasuredWidth();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            menu.layout(left, 0, left + menu.getMeasuredWidth(), menu.getMeasuredHeight());
            left += menu.getMeasuredWidth();
        }
    }

    /**
     * Sums the measured widths of the visible buttons. The sum is 0 when the row has only content,
     * so such a row can never open.
     */
    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                width += menu.getMeasuredWidth();
            }
        }
        return width;
    }

    private void setOffset(int value) {
        // The value is clamped to the range 0 to the menu width. dx is the shift to the right:
        // going from 0 to 100 gives dx -100, and every child moves 100 px left without a new
        // layout pass.
        int clamped = Math.max(0, Math.min(value, getMenuWidth()));
        int dx = offset - clamped;
        if (dx == 0) {
            return;
        }
        offset = clamped;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(dx);
        }
        // The children moved without a layout pass, so the row is redrawn here.
        invalidate();
    }

    private boolean isOpen() {
        return offset > 0;
    }

    private void settleTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        if (target == offset) {
            return;
        }
        // The animation starts from the current offset, and each frame goes through setOffset, so
        // every step stays clamped.
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(SETTLE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void open() {
        settleTo(getMenuWidth());
    }

    private void close() {
        settleTo(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        if (animator != null) {
            animator.cancel();
        }
        setOffset(0);
        super.onDetachedFromWindow();
    }

    /**
     * The swipe row inside a list child: the child itself or the first one found below it.
     */
    private static SwipeItemLayout findSwipeItem(View view) {
        // A depth-first search that returns the first swipe row in child order, or null when there
        // is none.
        if (view instanceof SwipeItemLayout) {
            return (SwipeItemLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeItemLayout found = findSwipeItem(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Drives the swipe rows of the RecyclerView it is added to.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        /**
         * touchedItem is the swipe row under the current down, if any. openedItem is the row this
         * listener last left open.
         */
        private SwipeItemLayout touchedItem;
        private SwipeItemLayout openedItem;
        private float downX;
        private float downY;
        /**
         * The touched row's offset at the down, so dragging an open row continues from where it
         * stands.
         */
        private int downOffset;
        private boolean dragging;
        /**
         * Set when the gesture only closes the open row; the whole gesture is then consumed.
         */
        private boolean closingOnly;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    closingOnly = false;
                    View child = rv.findChildViewUnder(downX, downY);
                    touchedItem = child == null ? null : findSwipeItem(child);
                    if (openedItem != null && openedItem.isOpen()) {
                        // A touch counts as on the buttons only when it lands on the open row
                        // itself, inside its visible button strip.
                        boolean onMenu = openedItem == touchedItem && isOnMenu(rv, openedItem, downX);
                        if (!onMenu) {
                            // A touch anywhere but the open row's buttons closes that row.
                            openedItem.close();
                            openedItem = null;
                            closingOnly = true;
                            // Intercepting on the down sends the rest of the gesture to
                            // onTouchEvent, where closingOnly swallows it, so the touch reaches no
                            // child.
                            return true;
                        }
                    }
                    downOffset = touchedItem == null ? 0 : touchedItem.offset;
                    // Not intercepting yet lets taps reach the row's children until a horizontal
                    // drag begins.
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Once a drag has started, every later move is intercepted.
                    if (touchedItem == null || dragging) {
                        return dragging;
                    }
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    // A drag needs horizontal travel beyond the slop that is also larger than the
                    // vertical travel. With a slop of 16, (20, 10) starts a swipe, while (20, 30)
                    // is left to the list's vertical scrolling.
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        ViewParent parent = rv.getParent();
                        if (parent != null) {
                            // Asks the RecyclerView's ancestors not to take the gesture while the
                            // row is being swiped.
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        // Pressed states of the row's children are dropped once it is dragged.
                        touchedItem.cancelLongPress();
                        touchedItem.setPressed(false);
                        return true;
                    }
                    return false;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The value is read before finishGesture clears dragging.
                    boolean consumed = dragging;
                    finishGesture();
                    return consumed;
                default:
                    // Other actions, such as extra pointers, are intercepted only while a drag is
                    // on.
                    return dragging;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // While only closing, every event is ignored; the flag is cleared when the gesture
            // ends.
            if (closingOnly) {
                if (e.getActionMasked() == MotionEvent.ACTION_UP
                        || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    closingOnly = false;
                }
                return;
            }
            if (touchedItem == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Dragging left makes dx negative and raises the offset. From downOffset 0, a
                    // finger move of -120 gives offset 120, clamped in setOffset.
                    touchedItem.setOffset(downOffset - (int) (e.getX() - downX));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    finishGesture();
                    break;
                default:
                    break;
            }
        }

        /**
         * A dragged row opens when more than half its buttons show, and closes otherwise.
         */
        private void finishGesture() {
            if (dragging && touchedItem != null) {
                // Uses integer halving: with a menu of 300, an offset of 160 opens the row and 150
                // closes it.
                if (touchedItem.offset > touchedItem.getMenuWidth() / 2) {
                    touchedItem.open();
                    openedItem = touchedItem;
                } else {
                    touchedItem.close();
                    // openedItem is cleared only when it was this row.
                    if (openedItem == touchedItem) {
                        openedItem = null;
                    }
                }
            }
            // dragging is reset whether or not a drag happened, ready for the next gesture.
            dragging = false;
        }

        private static boolean isOnMenu(RecyclerView rv, SwipeItemLayout item, float x) {
            // Converts the row's bounds to RecyclerView coordinates. The visible strip is the
            // rightmost offset pixels: with a right edge of 1080 and an offset of 200, x from 880
            // to 1080 counts.
            Rect bounds = new Rect(0, 0, item.getWidth(), item.getHeight());
            rv.offsetDescendantRectToMyCoords(item, bounds);
            return x >= bounds.right - item.offset && x <= bounds.right;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
