/*
 * Caches the display size and density, read from App.getMContext() on the first getInstance call,
 * and offers dp/px conversion and fractions of the screen size. Width and height are fixed at
 * creation, so later rotation is not reflected in them. isPortrait and isLandscape, by contrast,
 * read the current configuration on each call.
 */
package com.sydavan.yunkufang.framwork.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.sydavan.yunkufang.App;

/**
 * 屏幕参数
 */
public class SScreen {
    public final int widthPx;
    public final int heightPx;
    public final int widthDp;
    public final int heightDp;
    public final float desnity;

    private static SScreen mInstance = null;

    /**
     * Added before truncation to int so positive results round to the nearest value: at density
     * 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
     */
    private final float tail = 0.5f;

    private SScreen() {
        Context context = App.getMContext();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        desnity = dm.density;
        widthPx = dm.widthPixels;
        heightPx = dm.heightPixels;
        widthDp = pxTodp(widthPx);
        heightDp = pxTodp(heightPx);
    }

    /**
     * Creates the instance on the first call, so App.getMContext() must already return a context
     * by then.
     */
    public static SScreen getInstance() {
        if (mInstance == null) {
            mInstance = new SScreen();
        }
        return mInstance;
    }

    /**
     * 是否为竖屏
     *
     * @return true为竖屏，false不是
     */
    public boolean isPortrait() {
        Configuration c = App.getMContext().getResources().getConfiguration();
        if (Configuration.ORIENTATION_PORTRAIT == c.orientation) {
            return true;
        }
        return false;
    }

    /**
     * 是否为横屏
     *
     * @return true为横屏，false不是
     */
    public boolean isLandscape() {
        Configuration c = App.getMContext().getResources().getConfiguration();
        if (Configuration.ORIENTATION_LANDSCAPE == c.orientation) {
            return true;
        }
        return false;
    }

    public int dpToPx(int dp) {
        return (int) (dp * desnity + tail);
    }

    public int pxTodp(int px) {
        return (int) ( (float) px / desnity + tail);
    }

    public int[] dpToPx(int[] dps) {
        int[] res = new int[dps.length];
        for (int i = 0; i < dps.length; i++) {
            res[i] = dpToPx(dps[i]);
        }

        return res;
    }

    /**
     * 屏幕的百分比 宽
     *
     * @param percent
     * @return
     */
    public int percentOfScreenWidth(float percent) {
        return (int) (widthPx * percent + tail);
    }

    /**
     * 屏幕的百分比 高
     *
     * @param percent
     * @return
     */
    public int percentOfScreenHeight(float percent) {
        return (int) (heightPx * percent + tail);
    }

    /**
     * 宽的几分之一
     *
     * @param part
     * @return
     */
    public int partOfScreenWidth(int part) {
        // widthPx / part is integer division, so adding 0.5 afterwards never changes the result:
        // 1080 / 7 gives 154. A part of 0 throws ArithmeticException.
        return (int) (widthPx / part + tail);
    }

    /**
     * 高的几分之一
     *
     * @param part
     * @return
     */
    public int partOfScreenHeight(int part) {
        return (int) (heightPx / part + tail);
    }

    public void printInfo() {
    }
}
