/*
 * A round image view: the drawing is clipped to the largest circle centred in the view, so
 * avatars and icons set into it show as discs.
 */
package com.sydavan.yunkufang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        if (r <= 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        clipPath.addCircle(cx, cy, r, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        onDrawInCircle(canvas, cx, cy, r);
        canvas.restoreToCount(save);
    }

    /**
     * Draws over the picture, still clipped to the circle of centre (cx, cy) and radius r.
     */
    protected void onDrawInCircle(Canvas canvas, float cx, float cy, float r) {
    }
}
