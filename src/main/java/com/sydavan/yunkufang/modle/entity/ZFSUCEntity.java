/*
 * Describes an order: identifiers, money totals as Strings, a status code with its description, an
 * expiry, a toast and a list of Item lines. Item is a non-static inner class bound to the order
 * object. toString prints every field and prints items through each Item's own toString.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class ZFSUCEntity implements Serializable {

    public String id;

    public String out_trade_no; //	订单编码

    public String items_money; //	商品项总金额

    /**
     * A text code, so it is tested with equals; == on Strings compares identity.
     */
    public String order_status; //	支付状态 NOTPAY:未支付  SUCCESS：支付成功  PAYERROR:支付失败  CLOSED:已关闭 REVOKED:已撤销

    public String order_status_desc;

    public String total_money; //	订单总金额

    public String expire_ts; //	超时时间
    public String toast;

    /**
     * Stays null if never assigned; toString then prints null rather than failing.
     */
    public List<Item> items; //	商品集合数据


    @Override
    public String toString() {
        return "ZFSUCEntity{" +
                "id='" + id + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", items_money='" + items_money + '\'' +
                ", order_status='" + order_status + '\'' +
                ", order_status_desc='" + order_status_desc + '\'' +
                ", expire_ts='" + expire_ts + '\'' +
                ", toast='" + toast + '\'' +
                ", total_money='" + total_money + '\'' +
                ", items=" + items +
                '}';
    }

    /**
     * One line of the order; num, sum_money and reduced_price are Strings and need parsing before
     * arithmetic.
     */
    public class Item implements Serializable {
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
}
