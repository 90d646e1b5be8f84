// Stand-in for the Reaper ad SDK (not served by any registry): records whether it was started with an app id and key, and hands out the ad loader.
package com.norrinix.loader;

import android.content.Context;
import android.text.TextUtils;

public class ReaperAdSDK {

    private static volatile boolean inited;
    private static final LoadManager LOAD_MANAGER = new LoadManager();

    private ReaperAdSDK() {
    }

    /** Starts the SDK for an app id and key; both must be given. */
    public static void init(Context context, String appId, String appKey) {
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
