/*
 * Describes one order with totals, a status code and description, an expiry time and a list of
 * line items. The totals are strings while each Item's sum_money is a double, so comparing them
 * needs a conversion. Item is an inner class that needs an enclosing order.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class THQZOrderEntity implements Serializable {

    public String id;
    public String out_trade_no;
    public String total_money;
    public String items_money;
    public int order_status;
    public String order_status_desc;
    public long expire_ts; //支付过期时间
    public int payment_type; //支付类型
    public List<Item> items;

    public class Item implements Serializable {

        public String desc;
        public int num;
        /**
         * A double, so sums such as 0.1 plus 0.2 print with binary rounding as
         * 0.30000000000000004.
         */
        public double sum_money;
        public String reduced_price;
        public String reduced_desc;

        @Override
        public String toString() {
            return "Item{" +
                    "desc='" + desc + '\'' +
                    ", num=" + num +
                    ", sum_money=" + sum_money +
                    ", reduced_price='" + reduced_price + '\'' +
                    ", reduced_desc='" + reduced_desc + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // total_money and items_money print without quotes though they are strings, and
        // payment_type is not printed.
        return "THQZOrderEntity{" +
                "id='" + id + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", total_money=" + total_money +
                ", items_money=" + items_money +
                ", order_status=" + order_status +
                ", order_status_desc='" + order_status_desc + '\'' +
                ", expire_ts=" + expire_ts +
                ", items=" + items +
                '}';
    }
}
