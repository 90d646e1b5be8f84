// Stand-in for JPush (not served by any registry): the push service's entry point, as the app calls it.
/*
 * init makes sure this device has a registration id (and logs it in debug mode); the first time
 * one is made, the registration broadcast goes to this app with the id, as a push service
 * announces a new registration. getRegistrationID answers that id: a random UUID made once on
 * this device and kept in SharedPreferences, so it stays the same across starts. The ACTION_ and
 * EXTRA_ names are the intent actions and extras the app's receiver reads; a manifest filter for
 * the receiver uses the same action strings.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_standin";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static volatile boolean debugMode;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Starts the service for this app: registers the device if it never was. */
    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        boolean fresh = storedId(app) == null;
        String id = registrationId(app);
        if (debugMode) {
            Log.d(TAG, "init, registration id " + id);
        }
        if (fresh) {
            Intent registered = new Intent(ACTION_REGISTRATION_ID);
            registered.setPackage(app.getPackageName());
            registered.putExtra(EXTRA_REGISTRATION_ID, id);
            app.sendBroadcast(registered);
        }
    }

    /** This device's registration id; made and kept on first need. */
    public static String getRegistrationID(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return registrationId(app);
    }

    private static String storedId(Context app) {
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, null);
    }

    private static synchronized String registrationId(Context app) {
        SharedPreferences sp = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        return id;
    }
}
