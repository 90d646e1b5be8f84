/*
 * Describes a sub-order with totals, status, description, expiry and line items; unlike
 * OrderEntity, expire_ts and Item.num are numeric.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class PTSubOrderEntity implements Serializable {
    public String id;//id
    public String out_trade_no;//订单号
    public String total_money;//订单总烽火估价
    public String items_money;//订单总金额
    public String order_status;//订单状态 0默认 1取消 2成功 3过期 4未进行 5已锁单 6调价
    public String order_status_desc;//订单状态描述
    public String description;//订单描述
    /**
     * expire_ts is a long, so a missing value reads 0.
     */
    public long expire_ts;//过期时间戳
    public List<Item> items;

    public class Item implements Serializable {
        public String desc;//描述
        /**
         * num is an int here, so it is ready for arithmetic without parsing.
         */
        public int num;//数量
        public String sum_money;//总计金额
        public String reduced_price;//降价金额
        public String reduced_desc;//申请调价理由

        @Override
        public String toString() {
            return "Item{" +
                    "desc='" + desc + '\'' +
                    ", num=" + num +
                    ", sum_money='" + sum_money + '\'' +
                    ", reduced_price='" + reduced_price + '\'' +
                    ", reduced_desc='" + reduced_desc + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Leaves out description.
        return "PTSubOrderEntity{" +
                "id='" + id + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", total_money='" + total_money + '\'' +
                ", items_money='" + items_money + '\'' +
                ", order_status='" + order_status + '\'' +
                ", order_status_desc='" + order_status_desc + '\'' +
                ", expire_ts=" + expire_ts +
                ", items=" + items +
                '}';
    }
}
