/*
 * Carries an order's status code together with two countdowns, one numeric and one as text.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class OrderGJEntity implements Serializable {
    /**
     "status":"0",//0无效 1待支付 2取消 3成功 4过期 5线下支付 6调价
     "count_down_s": 3000089, //倒计时，单位：秒
     "count_down_i": "14", //项目详情倒计时
     */
    public String status;
    /**
     * count_down_s is a long in seconds; the sample 3000089 works out to 34 days, 17 hours, 21
     * minutes and 29 seconds.
     */
    public long count_down_s;
    /**
     * count_down_i stays a string, so it needs parsing before it can be used as a number.
     */
    public String count_down_i;

    @Override
    public String toString() {
        return "OrderGJEntity{" +
                "status='" + status + '\'' +
                ", count_down_s='" + count_down_s + '\'' +
                ", count_down_i='" + count_down_i + '\'' +
                '}';
    }
}
