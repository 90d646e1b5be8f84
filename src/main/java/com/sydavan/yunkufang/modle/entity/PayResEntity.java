/*
 * Carries a payment result: order and trade IDs, subject text, the user and store, the amount
 * paid, and a trade status string.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class PayResEntity implements Serializable {
    public String order_id;//订单号
    public String body;//订单主题
    public String subject;//订单描述
    public String out_trade_no;//订单交易号
    public String user_id;//用户ID
    public String store_id;//商家ID
    public String total_amount;//实付总金额
    /**
     * Match trade_status as text; any value other than '1', '2' or '3', including null, matches
     * none of the listed cases.
     */
    public String trade_status;//交易状态1:支付成功; 2:支付失败;3:待审核。 成功后发送奖励，并有跳转标志；失败可直接显示,有跳转标志。待审核，显示，跳转H5

    @Override
    public String toString() {
        // Prints every field.
        return "PayResEntity{" +
                "order_id='" + order_id + '\'' +
                ", body='" + body + '\'' +
                ", subject='" + subject + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", user_id='" + user_id + '\'' +
                ", store_id='" + store_id + '\'' +
                ", total_amount='" + total_amount + '\'' +
                ", trade_status='" + trade_status + '\'' +
                '}';
    }
}
