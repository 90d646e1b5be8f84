// Stand-in for Umeng share (not served by any registry): keeps the share platforms' app keys the app registers.
package com.umeng.socialize;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformConfig {

    private static final Map<String, String[]> PLATFORMS = new ConcurrentHashMap<>();
    private static volatile String wxFileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        PLATFORMS.put("weixin", new String[]{appId, appSecret});
    }

    /** The FileProvider authority through which files are handed to WeChat. */
    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        PLATFORMS.put("sina", new String[]{appKey, appSecret, redirectUrl});
    }

    public static void setQQZone(String appId, String appKey) {
        PLATFORMS.put("qq", new String[]{appId, appKey});
    }
}
