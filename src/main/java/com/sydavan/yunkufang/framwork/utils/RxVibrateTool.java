/*
 * Starts and stops device vibration through one static Vibrator field. Each vibrate call fetches
 * the service and stores it, so vibrateStop cancels the latest vibration and does nothing before
 * any vibrate call.
 */
package com.sydavan.yunkufang.framwork.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 需要权限 android.permission.VIBRATE
 */
public class RxVibrateTool {

    private static Vibrator vibrator;

    /**
     * @param context      上下文
     * @param milliseconds 震动时长（单位：毫秒）
     */
    public static void vibrateOnce(Context context, int milliseconds) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    /**
     * @param context
     * @param pattern  1.pattern 数组 ：数组的第一个参数是停止的时间，第二个参数是震动的时间
     * @param isRepeat 2.isRepeat : -1表示不重复，其它表示从pattern中该索引处开始重复
     */
    public static void vibrateComplicated(Context context, long[] pattern, int isRepeat) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // For example, {0, 300, 200, 300} with -1 vibrates twice for 300 ms with a 200 ms gap,
        // then stops.
        vibrator.vibrate(pattern, isRepeat);
    }

    /**
     * 停止震动
     */
    public static void vibrateStop() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

}
