// Stand-in for JVerification (not served by any registry): carrier one-click login, which is unavailable on this device.
/*
 * init records that the SDK was started. loginAuth never opens an authorization page: there is no
 * carrier to vouch for the phone number here, so it answers on the main thread with a failure
 * code (CODE_UNAVAILABLE, neither 6000 "token" nor 6002 "cancelled"), and the app falls back to
 * its password and SMS-code logins. With no page open, dismissing it has nothing to close; the
 * callback form says so.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JVerificationInterface {

    /** Failure code of loginAuth: one-click login cannot be done on this device. */
    private static final int CODE_UNAVAILABLE = 6001;
    /** Code of dismissLoginAuthActivity when no authorization page is open. */
    private static final int CODE_NO_AUTH_PAGE = 0;

    private static final String TAG = "JVerificationInterface";

    private static volatile boolean debugMode;
    private static volatile boolean initialised;

    private JVerificationInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialised = true;
        if (debugMode) {
            Log.d(TAG, "init done; one-click login is not available on this device");
        }
    }

    /** The page look; no page ever opens here, so it is not kept. */
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    /** Answers, on the main thread, that one-click login is unavailable; no page opens. */
    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        final String message = initialised
                ? "one-click login is unavailable: no carrier authentication on this device"
                : "one-click login is unavailable: JVerification was not initialised";
        if (debugMode) {
            Log.d(TAG, "loginAuth -> " + CODE_UNAVAILABLE + " " + message);
        }
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_UNAVAILABLE, message, "");
            }
        });
    }

    /** Closes the authorization page; none is ever open here. */
    public static void dismissLoginAuthActivity() {
        dismissLoginAuthActivity(true, null);
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, final RequestCallback<String> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CODE_NO_AUTH_PAGE, "no authorization page is open");
            }
        });
    }
}
