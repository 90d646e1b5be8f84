/*
 * Holds one page of group-buy orders: pageinfo carries the paging strings and list the order rows.
 * Each Item keeps money and pay_money side by side, and real_money is pay_money less the coupon,
 * so 100.00 paid with a 20.00 coupon gives 80.00.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class PTOrderEntity implements Serializable {
    public PageInfo pageinfo;
    public List<Item> list;

    public class PageInfo implements Serializable {
        /**
         * Paging values are strings and must be parsed before any comparison.
         */
        public String total;
        public String page;
        public String count;

        @Override
        public String toString() {
            return "PageInfo{" +
                    "total='" + total + '\'' +
                    ", page='" + page + '\'' +
                    ", count='" + count + '\'' +
                    '}';
        }
    }

    public class Item implements Serializable {
        public String order_id;
        public String order_num;
        public String goods_id;
        public String goods_name;
        public String avatar_url;
        public String num;//总数量
        public String money;//商品总金额   "业务备注: 总金额（不含运费，不算优惠券）"
        public String pay_money;//实付金额  未支付   "业务备注: 等于商品实际金额（未减去使用回筹、会员金额等），实际支付金额= 等于商品实际金额 - 使用回筹- 会员金额等"   (已支付则取这个)
        public String status;//订单状态
        public String status_name;
        /**
         * remain_time and create_ts are longs, unlike the string money fields, so they read 0 when
         * absent.
         */
        public long remain_time;//剩余时间
        public long create_ts;//下单时间
        public String real_money;//实付金额 =实付金额 -优惠券
        /**
         * 0, which is also the default, means repayment is off.
         */
        public int is_balance;//是否开启还款 0不可还款1可以还款
        public String user_money;//用户回筹金额

        @Override
        public String toString() {
            // Leaves out status_name, is_balance and user_money.
            return "Item{" +
                    "order_id='" + order_id + '\'' +
                    ", order_num='" + order_num + '\'' +
                    ", goods_id='" + goods_id + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", num='" + num + '\'' +
                    ", money='" + money + '\'' +
                    ", pay_money='" + pay_money + '\'' +
                    ", status='" + status + '\'' +
                    ", remain_time=" + remain_time +
                    ", create_ts=" + create_ts +
                    ", real_money='" + real_money + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "PTOrderEntity{" +
                "pageinfo=" + pageinfo +
                ", list=" + list +
                '}';
    }
}
