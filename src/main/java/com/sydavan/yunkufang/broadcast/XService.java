package com.sydavan.yunkufang.broadcast;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送的通用服务。
 */
public class XService extends JCommonService {

}
