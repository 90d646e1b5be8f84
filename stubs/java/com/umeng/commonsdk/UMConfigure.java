// Stand-in for the Umeng common SDK (served as com.umeng.umsdk:common, but its obfuscated classes fail the JVM's bytecode verifier under Robolectric): takes the settings the app passes at start-up; nothing here reads them back.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appkey, String channelName, int deviceType, String pushSecret) {
    }
}
