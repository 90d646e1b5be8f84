/*
 * Describes an order with its totals, status and expiry, plus line items. All money and status
 * values are strings, so they must be parsed before arithmetic or compared as text.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class OrderEntity implements Serializable {
    public String id;//订单id
    public String out_trade_no;//订单编号
    public String total_money;//订单总金额
    public String items_money;//订单总烽火估价
    /**
     * The status codes here run 0 to 5; PTSubOrderEntity adds 6 for a price adjustment.
     */
    public String order_status;//订单状态 0默认 1取消 2成功 3过期 4未进行 5已锁单
    public String order_status_desc;//订单状态描述
    /**
     * expire_ts is a string here, while PTSubOrderEntity keeps it as a long.
     */
    public String expire_ts;//过期时间戳
    public List<Item> items;

    public class Item implements Serializable {
        /**
         * Each Item holds a description, a quantity, a line total, and a reduction with its
         * reason, all as strings.
         */
        public String desc;
        public String num;
        public String sum_money;
        public String reduced_price;
        public String reduced_desc;

        @Override
        public String toString() {
            return "Item{" +
                    "desc='" + desc + '\'' +
                    ", num='" + num + '\'' +
                    ", sum_money='" + sum_money + '\'' +
                    ", reduced_price='" + reduced_price + '\'' +
                    ", reduced_desc='" + reduced_desc + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Prints every field, with items shown through Item.toString.
        return "OrderEntity{" +
                "id='" + id + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", total_money='" + total_money + '\'' +
                ", items_money='" + items_money + '\'' +
                ", order_status='" + order_status + '\'' +
                ", order_status_desc='" + order_status_desc + '\'' +
                ", expire_ts='" + expire_ts + '\'' +
                ", items=" + items +
                '}';
    }
}
