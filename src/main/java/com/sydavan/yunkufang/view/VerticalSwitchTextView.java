/*
 * A one-line text that runs through a list of texts, one at a time: every three seconds the shown
 * text slides up and out while the next slides in from below, and after the last the first comes
 * again. The callback hears which text is shown next and which one was tapped. The view's text is
 * always the one shown.
 */
package com.sydavan.yunkufang.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its own text in onDraw without calling the TextView's text drawing, and setText is called
 * whenever current changes so that getText matches what is drawn.
 */
public class VerticalSwitchTextView extends AppCompatTextView {

    /**
     * Counted from the end of the previous slide, because scheduleNext is called in
     * onAnimationEnd, so one full cycle takes INTERVAL plus DURATION, 3400 ms.
     */
    private static final long INTERVAL = 3000;
    private static final long DURATION = 400;

    private final List<String> contents = new ArrayList<>();
    private int current;
    /**
     * How far the switch to the next text has gone, from 0 to 1.
     */
    private float progress;
    private ValueAnimator animator;
    private VerticalSwitchTextViewCbInterface cbInterface;

    /**
     * Posted only by scheduleNext; it is removed before every repost and in stop, so at most one
     * switch is pending.
     */
    private final Runnable switcher = new Runnable() {
        @Override
        public void run() {
            startSwitch();
        }
    };

    public VerticalSwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setSingleLine(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check keeps a tap on an empty view from reporting index 0.
                if (cbInterface != null && !contents.isEmpty()) {
                    cbInterface.onItemClick(current);
                }
            }
        });
    }

    public void setCbInterface(VerticalSwitchTextViewCbInterface cbInterface) {
        this.cbInterface = cbInterface;
    }

    public void setTextContent(List<String> texts) {
        // Cancelling the running slide here keeps its end callback from advancing current into the
        // new list.
        stop();
        contents.clear();
        if (texts != null) {
            contents.addAll(texts);
        }
        current = 0;
        progress = 0;
        setText(contents.isEmpty() ? "" : contents.get(0));
        // A detached view is not scheduled here; onAttachedToWindow does that once it is attached.
        if (isAttachedToWindow()) {
            scheduleNext();
        }
    }

    private void scheduleNext() {
        removeCallbacks(switcher);
        // With zero or one text, nothing is ever posted, so the text stays still.
        if (contents.size() > 1) {
            postDelayed(switcher, INTERVAL);
        }
    }

    private void startSwitch() {
        if (contents.size() < 2) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // onDraw shifts both texts by progress times the content height.
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator.cancel also calls onAnimationEnd, so this flag is what stops a
            // cancelled slide from moving to the next text.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // Wraps around: with three texts, index 2 becomes (2 + 1) % 3 = 0.
                current = (current + 1) % contents.size();
                // Reset before the redraw so the new current text is drawn at rest on the
                // baseline.
                progress = 0;
                setText(contents.get(current));
                if (cbInterface != null) {
                    cbInterface.showNext(current);
                }
                // The next switch is only posted after this slide finishes, so slides never
                // overlap.
                scheduleNext();
            }
        });
        animator.start();
    }

    private void stop() {
        removeCallbacks(switcher);
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        // A view that is attached again then draws its current text without a half-finished shift.
        progress = 0;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (contents.isEmpty()) {
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.setTextAlign(Paint.Align.LEFT);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - top - getPaddingBottom();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the glyph box: with top 0, height 40, ascent -30 and descent 8, the baseline is
        // 20 + 11 = 31.
        float baseline = top + height / 2f - (fm.ascent + fm.descent) / 2f;
        int save = canvas.save();
        // Clipped to the padded area so both sliding texts vanish at its edges instead of painting
        // over the padding.
        canvas.clipRect(left, top, left + width, top + height);
        String shown = TextUtils.ellipsize(contents.get(current), paint, width, TextUtils.TruncateAt.END).toString();
        // At progress 0.5 with a height of 40, the current text is drawn 20 px above its rest
        // position.
        canvas.drawText(shown, left, baseline - progress * height, paint);
        if (progress > 0) {
            String next = contents.get((current + 1) % contents.size());
            next = TextUtils.ellipsize(next, paint, width, TextUtils.TruncateAt.END).toString();
            // The next text starts one content height below and reaches the baseline exactly when
            // progress reaches 1.
            canvas.drawText(next, left, baseline + (1 - progress) * height, paint);
        }
        canvas.restoreToCount(save);
    }

    /**
     * Indexes refer to the list last passed to setTextContent.
     */
    public interface VerticalSwitchTextViewCbInterface {
        /**
         * The text at index has just come into view.
         */
        void showNext(int index);

        /**
         * The text at index was tapped.
         */
        void onItemClick(int index);
    }
}
