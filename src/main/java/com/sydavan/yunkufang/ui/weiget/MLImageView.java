/*
 * The round avatar of the "mine" tab: a CircleImageView that, while pressed, lays a translucent
 * grey over the picture so the tap can be seen.
 */
package com.sydavan.yunkufang.ui.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.sydavan.yunkufang.view.CircleImageView;

public class MLImageView extends CircleImageView {

    private static final int PRESSED_COLOR = 0x55000000;

    private final Paint pressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pressedPaint.setColor(PRESSED_COLOR);
    }

    @Override
    protected void onDrawInCircle(Canvas canvas, float cx, float cy, float r) {
        if (isPressed()) {
            canvas.drawCircle(cx, cy, r, pressedPaint);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The pressed overlay depends on the state, so a state change redraws the view.
        invalidate();
    }
}
