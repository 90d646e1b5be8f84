/*
 * Holds the checkout data for a group-buy goods order: quantities and price totals as strings, a
 * coupon count, and the delivery address. For example, 2 units at 1300.00 give goods_total_money
 * 2600.00; with that goods amount, a 100.00 coupon and 10.00 freight, order_price would be
 * 2510.00.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class PTGoodEntity implements Serializable {
    public String id;
    public String name;
    public String avatar_url;//商品头像
    public String goods_num;//数量
    public String goods_price_sum;//商品价格总和（未减去会员金额、优惠券）
    public String price;//商品函数
    public String thq_money;//参与拾换币的金额
    public String order_price;//订单总金额（商品金额-优惠券金额+总运费）
    public String user_money;//用户回筹金额
    /**
     * is_balance is a string here but an int in PTOrderEntity.Item, so the two are compared
     * differently.
     */
    public String is_balance;//1开启还款，0关闭还款
    public String attr_name;//款号规格
    public String send_ts;//回筹截止时间
    public String discount_price;//订单降价
    public String freight;//运费
    public String goods_total_money;// "2600.00",//拼团商品价格总和（数量*优惠后单价）
    /**
     * coupon_num is an int, and 0 is also its value when absent.
     */
    public int coupon_num;//是否使用优惠券
    /**
     * address is a non-static inner object; toString prints null if it is missing.
     */
    public AddrBean address;

    public class AddrBean implements Serializable {
        public String address_id;
        public String consignee;
        public String deliver_mobile;
        public String address;
        public String address_area;

        @Override
        public String toString() {
            return "AddrBean{" +
                    "address_id='" + address_id + '\'' +
                    ", consignee='" + consignee + '\'' +
                    ", deliver_mobile='" + deliver_mobile + '\'' +
                    ", address='" + address + '\'' +
                    ", address_area='" + address_area + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Leaves out attr_name, send_ts, discount_price, freight, goods_total_money and
        // coupon_num.
        return "PTGoodEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", goods_num='" + goods_num + '\'' +
                ", goods_price_sum='" + goods_price_sum + '\'' +
                ", price='" + price + '\'' +
                ", thq_money='" + thq_money + '\'' +
                ", order_price='" + order_price + '\'' +
                ", user_money='" + user_money + '\'' +
                ", is_balance='" + is_balance + '\'' +
                ", address=" + address +
                '}';
    }
}
