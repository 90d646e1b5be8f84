// Stand-in for JPush (not served by any registry): base of the app's push message receiver.
/*
 * A plain BroadcastReceiver. The app's subclass overrides none of the push callbacks, so a
 * broadcast reaching it has nothing to be handed to and is only logged.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("JPushMessageReceiver", "received " + (intent == null ? null : intent.getAction()));
    }
}
