/*
 * Holds one page of records: pageinfo gives total, page and count, and list gives that page's Item
 * rows. PInfo values are Strings, so any page arithmetic needs parsing first. Both nested types
 * are non-static inner classes bound to a ZDEntity.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class ZDEntity implements Serializable {

    public PInfo pageinfo;

    public List<Item> list;



    @Override
    public String toString() {
        return "ZDEntity{" +
                "pageinfo=" + pageinfo +
                ", list=" + list +
                '}';
    }

    public class Item implements Serializable {
        /**
         * Has no comment and, with detail_url, is not printed by Item's toString.
         */
        public String total_money;
        public String id; //	任务ID
        public String user_id; //	账户ID
        public String trade_id; //	流水号
        public String money; //	任务金额
        public String create_ts; //	创建时间
        public String type; //	任务关键字
        public String name; //	任务名称
        /**
         * is_in and account_type hold codes as text, so they are compared with String equals, for
         * example "1".equals(is_in), not as ints.
         */
        public String is_in; //	任务资金流向 1=盈利  2=花钱
        public String account_type; //	账户来源  1=线上账户 2=线下账户
        public String detail_url;

        @Override
        public String toString() {
            return "ZDEntity{" +
                    "id='" + id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", trade_id='" + trade_id + '\'' +
                    ", money='" + money + '\'' +
                    ", create_ts='" + create_ts + '\'' +
                    ", type='" + type + '\'' +
                    ", name='" + name + '\'' +
                    ", is_in='" + is_in + '\'' +
                    ", account_type='" + account_type + '\'' +
                    '}';
        }
    }

    /**
     * Non-static inner class whose three values are Strings; page and count need parsing before
     * any offset arithmetic.
     */
    public class PInfo implements Serializable {
        public String total; //	数据总量
        public String page; //	页码
        public String count; //	本页的数据量


        @Override
        public String toString() {
            return "PInfo{" +
                    "total='" + total + '\'' +
                    ", page='" + page + '\'' +
                    ", count='" + count + '\'' +
                    '}';
        }
    }

}
