// Stand-in for the Reaper ad SDK (not served by any registry): records the app's key and hands out the ad loader.
package com.norrinix.loader;

import android.content.Context;
import android.text.TextUtils;

public class ReaperAdSDK {

    private static volatile boolean inited;
    private static volatile String appId;
    private static final LoadManager LOAD_MANAGER = new LoadManager();

    private ReaperAdSDK() {
    }

    /** Starts the SDK for an app id and key; both must be given. */
    public static void init(Context context, String appId, String appKey) {
        ReaperAdSDK.appId = appId;
        inited = context != null && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
    }

    public static boolean isInited() {
        return inited;
    }

    /** The one loader; before init its loads report a failure. */
    public static LoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
