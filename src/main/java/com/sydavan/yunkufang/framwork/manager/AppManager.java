/*
 * Ends the app: exitApplication finishes every open activity (App.activities, newest first) and
 * then ends the process. getAppManager returns the one shared instance.
 */
package com.sydavan.yunkufang.framwork.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import com.sydavan.yunkufang.App;

import java.util.ArrayList;
import java.util.List;

public class AppManager {

    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void exitApplication(Context context) {
        List<Activity> open = new ArrayList<>(App.activities);
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity activity = open.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        Process.killProcess(Process.myPid());
    }
}
