/*
 * A banner indicator that shows the page as numbers, "2/5", in white on a dark rounded patch,
 * instead of dots.
 */
package com.sydavan.yunkufang.ui.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.youth.banner.indicator.BaseIndicator;

public class NumIndicator extends BaseIndicator {

    /**
     * Fixed pixel sizes worked out from dp in the constructor; the view always measures to these
     * when shown.
     */
    private final float width;
    private final float height;
    private final float radius;
    private final RectF bounds = new RectF();

    public NumIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        float density = getResources().getDisplayMetrics().density;
        width = 36 * density;
        height = 18 * density;
        // A radius of half the height makes both ends of the patch semicircles.
        radius = height / 2;
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With one page or none, the indicator measures 0×0 and onDraw draws nothing.
        if (config.getIndicatorSize() <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        setMeasuredDimension((int) width, (int) height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        // mPaint is shared by the background and the text, so its colour is set before each draw.
        mPaint.setColor(0x66000000);
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        // The position is 0-based, hence the +1: position 1 of 5 shows "2/5".
        String text = (config.getCurrentPosition() + 1) + "/" + count;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centres the glyphs vertically. The ascent is negative, so with ascent -30, descent 8 and
        // height 54 the baseline is 27 + 11 = 38.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, mPaint);
    }
}
