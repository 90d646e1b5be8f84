package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

/**
 * 验证手机号接口
 */

public class OneClickEntity implements Serializable {
    public String login_type;//1；APP一键登录；2：H5
}
