/*
 * Holds one page of records: a PageInfo with total, page and count, and a list of Item entries.
 * Each Item has ids, money and total_money amounts, a type, a time, a name and the is_in and
 * account_type flags, every one a String. Both Item and PageInfo are non-static inner classes, so
 * each instance needs an enclosing JYEntity. toString chains through pageinfo and each item's own
 * text.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class JYEntity implements Serializable {
   public PageInfo pageinfo;
   public List<Item> list;

    @Override
    public String toString() {
        return "JYEntity{" +
                "pageinfo=" + pageinfo +
                ", list=" + list +
                '}';
    }

    public class Item implements Serializable {
        public String id;
        public String store_id;
        public String trade_id;
        /**
         * money and total_money are unparsed Strings, so sums or comparisons need conversion by
         * the caller.
         */
        public String money;
        public String total_money;
        public String type;
        public String create_ts;
        public String name;
        public String is_in;
        public String account_type;

        @Override
        public String toString() {
            return "Item{" +
                    "id='" + id + '\'' +
                    ", store_id='" + store_id + '\'' +
                    ", trade_id='" + trade_id + '\'' +
                    ", money='" + money + '\'' +
                    ", total_money='" + total_money + '\'' +
                    ", type='" + type + '\'' +
                    ", create_ts='" + create_ts + '\'' +
                    ", name='" + name + '\'' +
                    ", is_in='" + is_in + '\'' +
                    ", account_type='" + account_type + '\'' +
                    '}';
        }
    }
    public class PageInfo implements Serializable {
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
}
