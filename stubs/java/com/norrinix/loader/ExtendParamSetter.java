// Stand-in for the Reaper ad SDK (not served by any registry): keeps the channel id reported with ad requests.
package com.norrinix.loader;

public class ExtendParamSetter {

    private static volatile String channelId = "";

    private ExtendParamSetter() {
    }

    public static void setChannelId(String channelId) {
        ExtendParamSetter.channelId = channelId == null ? "" : channelId;
    }

    static String getChannelId() {
        return channelId;
    }
}
