/*
 * Receives the JPush wake-up result broadcast and hands it straight to WakedResultReceiver, adding
 * no handling of its own.
 */
package com.sydavan.yunkufang.broadcast;

import android.content.Context;

import cn.jpush.android.service.WakedResultReceiver;

/**
 * 经过接收通道唤醒回调的广播。
 */
public class MyWakedResultReceiver extends WakedResultReceiver {

    public MyWakedResultReceiver() {
        super();
    }

    @Override
    public void onWake(Context context , int i) {
        super.onWake(context, i);
    }
}
