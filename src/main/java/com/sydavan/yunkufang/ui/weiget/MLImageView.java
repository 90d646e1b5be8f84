/*
 * The round avatar of the "mine" tab. It draws clipped to a circle and, while pressed, lays a
 * translucent grey over the picture so the tap can be seen.
 */
package com.sydavan.yunkufang.ui.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MLImageView extends AppCompatImageView {

    private static final int PRESSED_COLOR = 0x55000000;

    private final Path clipPath = new Path();
    private final Paint pressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MLImageView(Context context) {
        this(context, null);
    }

    public MLImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MLImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pressedPaint.setColor(PRESSED_COLOR);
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
        if (isPressed()) {
            canvas.drawCircle(cx, cy, r, pressedPaint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The pressed overlay depends on the state, so a state change redraws the view.
        invalidate();
    }
}
