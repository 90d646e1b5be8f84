/*
 * Registers a receiver for the CONNECTIVITY_CHANGE broadcast, which calls RxNetTool.getNetWorkType
 * on each broadcast and discards the result. initRegisterReceiverNetWork returns the registered
 * receiver, which is the object to pass to unregisterReceiver on the same context.
 */
package com.sydavan.yunkufang.framwork.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class RxBroadcastTool {


    public static class BroadcastReceiverNetWork extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            RxNetTool.getNetWorkType(context);
        }
    }
    public static BroadcastReceiverNetWork initRegisterReceiverNetWork(Context context) {
        BroadcastReceiverNetWork mReceiverNetWork = new BroadcastReceiverNetWork();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(mReceiverNetWork, mFilter);
        return mReceiverNetWork;
    }
}
