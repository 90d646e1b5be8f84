// Stand-in for samlss's Broccoli (not served by any registry): only what the app calls.
// A placeholder fill with rounded corners whose colour runs back and forth between two colours
// (one way per duration) while it is started.
package me.samlss.broccoli;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

public class BroccoliGradientDrawable extends GradientDrawable {

    private final ValueAnimator mAnimator;

    public BroccoliGradientDrawable(int sourceColor, int destinationColor, float radius,
                                    int duration, TimeInterpolator interpolator) {
        setShape(RECTANGLE);
        setCornerRadius(radius);
        setColor(sourceColor);
        mAnimator = ValueAnimator.ofArgb(sourceColor, destinationColor);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(interpolator);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setColor((Integer) animation.getAnimatedValue());
            }
        });
    }

    void startAnimation() {
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    void stopAnimation() {
        mAnimator.cancel();
    }
}
