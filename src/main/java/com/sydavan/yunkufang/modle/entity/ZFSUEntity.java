/*
 * Holds a payment result as eight String fields. total_amount is text, so amounts are parsed
 * before comparing or adding. toString prints all eight fields in declaration order.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class ZFSUEntity implements Serializable {

    public String order_id; //	商户订单号
    public String body; //	交易主体描述
    public String subject; //	交易标题
    public String out_trade_no; //	支付宝交易号
    public String user_id; //	商户用户ID
    public String store_id; //	商户门店编号
    public String total_amount; //	订单总金额(-/交易取消)  // 需要支付的总额
    public String trade_status; //	交易状态


    @Override
    public String toString() {
        return "ZFSUEntity{" +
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
