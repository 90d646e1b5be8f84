/*
 * Guards against double taps: isFastClick reports whether the previous accepted click was less
 * than the given number of milliseconds ago. A click that is not too fast becomes the new
 * reference point; a fast one does not, so steady tapping gets through once per interval.
 */
package com.sydavan.yunkufang.framwork.utils;

import android.os.SystemClock;

public class RxTool {

    private static long lastClickTime = -1;

    public static synchronized boolean isFastClick(int millis) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < millis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
