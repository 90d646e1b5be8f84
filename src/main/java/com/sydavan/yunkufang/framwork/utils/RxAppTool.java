/*
 * Tells whether the app is in the background: it is, unless the running process named after the
 * package has foreground importance (a screen of the app is in front).
 */
package com.sydavan.yunkufang.framwork.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class RxAppTool {

    public static boolean isAppBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
