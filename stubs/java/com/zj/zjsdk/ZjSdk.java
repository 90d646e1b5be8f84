// Stand-in for the ZJ ad SDK (not served by any registry): records that the SDK was started for an app id.
package com.zj.zjsdk;

import android.content.Context;
import android.text.TextUtils;

public class ZjSdk {

    private static volatile String appId;

    private ZjSdk() {
    }

    public static void init(Context context, String appId) {
        ZjSdk.appId = appId;
    }

    /** Whether init has been called with an app id; the ads answer an error otherwise. */
    public static boolean isInited() {
        return !TextUtils.isEmpty(appId);
    }
}
