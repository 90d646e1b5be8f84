/*
 * A vertical layout with a header (first child) over a scrolling content (second child): pulling
 * down while the content is at its top stretches the header by half the distance pulled, and on
 * release the header springs back to its own height.
 */
package com.sydavan.yunkufang.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class FlexibleLayout extends LinearLayout {

    /**
     * The header grows by this fraction of the finger's travel: a 200 px pull makes it 100 px
     * taller.
     */
    private static final float DAMPING = 0.5f;

    private final int touchSlop;
    private float downY;
    private boolean pulling;
    /**
     * Stays -1 until the first pull. The header's height at that moment then serves as its rest
     * height for every later pull and spring-back.
     */
    private int headerHeight = -1;

    public FlexibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View header() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * True when there is no second child or it cannot scroll further up. Only then may a downward
     * drag stretch the header instead of scrolling the content.
     */
    private boolean contentAtTop() {
        View content = getChildCount() > 1 ? getChildAt(1) : null;
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // The down is not intercepted, so children still get it; only its y is kept.
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull starts only after the finger has moved down by more than the touch slop
                // while the content sits at its top. Upward moves never start one.
                if (!pulling && header() != null && ev.getY() - downY > touchSlop && contentAtTop()) {
                    pulling = true;
                    if (headerHeight < 0) {
                        headerHeight = header().getHeight();
                    }
                }
                break;
            default:
                break;
        }
        // Once this returns true, the children get a cancel and the rest of the gesture goes to
        // onTouchEvent.
        return pulling;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The stretch uses the whole distance from the down, not from where the pull
                // began. Dragging back above downY is clamped to the rest height. Example: rest
                // 300, downY 100, y 260 gives 300 + 80 = 380.
                setHeaderHeight(headerHeight + (int) (Math.max(0, ev.getY() - downY) * DAMPING));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                springBack();
                return true;
            default:
                return true;
        }
    }

    private void setHeaderHeight(int height) {
        View header = header();
        if (header == null) {
            return;
        }
        // The height is changed through the header's layout params, so the layout is measured
        // again with the new value.
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
    }

    private void springBack() {
        View header = header();
        if (header == null || headerHeight < 0) {
            return;
        }
        // Animates from the present height back to the rest height over 250 ms, setting the height
        // on each frame.
        ValueAnimator animator = ValueAnimator.ofInt(header.getHeight(), headerHeight);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
