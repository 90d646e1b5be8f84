/*
 * The application class. onCreate keeps the application context, which getMContext hands to code
 * that has no context of its own (presenters, helpers, the push receiver). It also keeps the list
 * activities of every activity that has been created and not yet destroyed, oldest first, through
 * activity lifecycle callbacks. isAppUpgrading marks an app download in progress, so that
 * UpdateUtil does not start a second one.
 */
package com.sydavan.yunkufang;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    private static Context mContext;

    /**
     * Activities created and not yet destroyed, in creation order, so index 0 is the oldest one.
     */
    public static List<Activity> activities = new ArrayList<>();

    /**
     * True while UpdateUtil downloads a new version of the app.
     */
    public static boolean isAppUpgrading = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * The application context, set in onCreate.
     */
    public static Context getMContext() {
        return mContext;
    }
}
