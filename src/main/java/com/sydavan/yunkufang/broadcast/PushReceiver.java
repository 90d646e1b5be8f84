package com.sydavan.yunkufang.broadcast;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 极光推送消息回调接收器。
 */

public class PushReceiver extends JPushMessageReceiver {

}
