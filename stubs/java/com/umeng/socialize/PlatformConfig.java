// Stand-in for Umeng share (not served by any registry): takes the share platforms' app keys the app registers; the stand-in's share goes through the system share sheet, which needs none of them, so none is kept.
package com.umeng.socialize;

public class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    /** The FileProvider authority through which files are handed to WeChat. */
    public static void setWXFileProvider(String authority) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
