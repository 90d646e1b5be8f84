/*
 * Holds a total and one list of Item entries. Item is a non-static inner class, so it cannot exist
 * without an enclosing XMJLEntity.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class XMJLEntity implements Serializable {

    /**
     * An int kept apart from list; nothing here keeps it equal to list.size().
     */
    public int total;

    public List<Item> list;

    @Override
    public String toString() {
        return "CXEntity{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }

    /**
     * Amounts and counts stay Strings and need parsing before arithmetic; only the two countdown
     * fields are numeric.
     */
    public class Item implements Serializable{
        public String id;
        public String name;
        public String avatar_url;
        public String votes_num;
        public String support_num;
        public String sales;
        public String vouchers;
        public String create_ts;
        public String create_date;
        public String project_sn;
        public String price;
        public String sale_price;
        /**
         * Both countdown longs default to 0 unless assigned.
         */
        public long count_down_s;
        public long count_down_i;

        @Override
        public String toString() {
            // The text stops at create_date, so project_sn, the prices and the countdowns do not
            // appear in it.
            return "Item{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", votes_num='" + votes_num + '\'' +
                    ", support_num='" + support_num + '\'' +
                    ", sales='" + sales + '\'' +
                    ", vouchers='" + vouchers + '\'' +
                    ", create_ts='" + create_ts + '\'' +
                    ", create_date='" + create_date + '\'' +
                    '}';
        }
    }
}
