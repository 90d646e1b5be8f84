/*
 * Screen size in pixels and dp to pixel conversion, used by the start screens to size the logo
 * and the splash ad space.
 */
package com.sydavan.yunkufang.framwork.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DimenUtils {

    private DimenUtils() {
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 1.5 gives 15.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
