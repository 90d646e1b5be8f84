/*
 * Carries the unread message summary: a total count and an order red-dot flag. Both are strings,
 * so '1' and '0' must be compared as text with equals, or parsed first.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class MsgStateEntity implements Serializable {
    public String number;//消息总数，含系统消息、订单状态消息
    public String is_tips;//订单红点 1是，0否

    @Override
    public String toString() {
        return "MsgStateEntity{" +
                "number='" + number + '\'' +
                ", is_tips='" + is_tips + '\'' +
                '}';
    }
}
