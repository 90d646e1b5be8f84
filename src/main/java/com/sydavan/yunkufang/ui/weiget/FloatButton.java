/*
 * A floating picture button the user can drag around the screen. It stays inside the screen size
 * it is given (setScreenWidth/setScreenHeight, in pixels) and, when let go, slides to the nearer
 * side edge. A touch that does not move counts as a click.
 */
package com.sydavan.yunkufang.ui.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

public class FloatButton extends AppCompatImageView {

    private int screenWidth;
    private int screenHeight;
    /**
     * The distance in pixels a finger may move before the touch counts as a drag rather than a
     * click.
     */
    private final int touchSlop;
    /**
     * The raw, screen-based finger position at the down and the view's own position then. Each
     * move is measured from these, so the button follows the finger without drift.
     */
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragged;

    public FloatButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragged = false;
                setPressed(true);
                // Returning true on the down makes the view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // The straight-line distance is compared with the slop. With a slop of 24 px, a
                // move of (15, 20) is 25 px and starts a drag. dragged then stays true until the
                // next down.
                if (!dragged && Math.hypot(dx, dy) > touchSlop) {
                    dragged = true;
                    setPressed(false);
                }
                if (dragged) {
                    // The new position is the start position plus the whole finger travel, clamped
                    // so the button stays on screen.
                    setX(clamp(startX + dx, maxX()));
                    setY(clamp(startY + dy, maxY()));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (dragged) {
                    snapToEdge();
                } else {
                    // A click fires only when no drag started, so dragging never counts as a
                    // click.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (dragged) {
                    snapToEdge();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float maxX() {
        // Falls back to the root view's width when no screen width was set (0 or less). The result
        // is the largest X that keeps the button fully inside.
        return (screenWidth > 0 ? screenWidth : getRootView().getWidth()) - getWidth();
    }

    private float maxY() {
        return (screenHeight > 0 ? screenHeight : getRootView().getHeight()) - getHeight();
    }

    private static float clamp(float value, float max) {
        // Limits the value to the range 0 to max. max is floored at 0, so a button wider than the
        // space sits at 0.
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }

    private void snapToEdge() {
        float max = maxX();
        // Compares the button's centre with the middle of the space. For example, with a screen
        // width of 1080 and a button width of 120, max is 960 and the middle is 540. At x 300 the
        // centre is 360, so the button goes to 0; at x 500 the centre is 560, so it goes to 960.
        float target = getX() + getWidth() / 2f < (max + getWidth()) / 2f ? 0 : Math.max(0, max);
        // Only X is animated, over 200 ms; Y stays where the drag left it.
        animate().x(target).setDuration(200).start();
    }
}
