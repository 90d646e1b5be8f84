// Stand-in for JPush (not served by any registry): the receiver told that the app was woken through a push channel.
/*
 * A plain BroadcastReceiver: each broadcast it gets is handed to onWake with the wake type carried
 * in the intent (0 when absent). Subclasses override onWake; the base does nothing more.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakedResultReceiver extends BroadcastReceiver {

    /** Extra holding the wake type of the broadcast. */
    private static final String EXTRA_WAKE_TYPE = "wake_type";

    public WakedResultReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        onWake(context, intent == null ? 0 : intent.getIntExtra(EXTRA_WAKE_TYPE, 0));
    }

    public void onWake(Context context, int wakeType) {
    }
}
