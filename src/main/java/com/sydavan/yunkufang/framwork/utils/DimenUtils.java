/*
 * Screen size in pixels and dp to pixel conversion, used by the start screens to size the logo
 * and the splash ad space.
 */
package com.sydavan.yunkufang.framwork.utils;

import android.content.Context;

public class DimenUtils {

    private DimenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 1.5 gives 15.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
