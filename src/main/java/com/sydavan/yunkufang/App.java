/*
 * The application class. onCreate keeps the application context, which getMContext hands to code
 * that has no context of its own (presenters, helpers, the push receiver). It also keeps the list
 * activities of every activity that has been created and not yet destroyed, oldest first, through
 * activity lifecycle callbacks. isAppUpgrading marks an app download in progress, so that
 * UpdateUtil does not start a second one. When the app comes back to the front from the
 * background and the stored ad setting asks for the Reaper splash ad (is_show 1, show_type 0,
 * ad_provider 0, as LoadingActivity reads them), it opens
 * HotLoadingActivity, the warm-start splash screen.
 */
package com.sydavan.yunkufang;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.ui.activity.HotLoadingActivity;
import com.sydavan.yunkufang.ui.activity.LoadingActivity;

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

    /** Activities started and not yet stopped; 0 while the app is in the background. */
    private int started;
    private boolean wasInBackground;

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
                if (started++ == 0 && wasInBackground && !(activity instanceof LoadingActivity)
                        && !(activity instanceof HotLoadingActivity)) {
                    SharePrefHelper sh = SharePrefHelper.getInstance();
                    if (sh.getShowOrNoAct() == 1 && sh.getADIsShow() == 0 && sh.getADIsShowNew() == 0) {
                        activity.startActivity(new Intent(activity, HotLoadingActivity.class));
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--started == 0) {
                    wasInBackground = true;
                }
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
