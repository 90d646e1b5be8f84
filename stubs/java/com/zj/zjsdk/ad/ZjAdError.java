// Stand-in for the ZJ ad SDK (not served by any registry): why an ad could not be loaded or shown.
package com.zj.zjsdk.ad;

public class ZjAdError {

    /** The SDK was not initialised with ZjSdk.init. */
    public static final int CODE_NOT_INITIALISED = 1001;
    /** The ad's activity is gone. */
    public static final int CODE_NO_ACTIVITY = 1002;

    private final int errorCode;
    private final String errorMsg;

    public ZjAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
