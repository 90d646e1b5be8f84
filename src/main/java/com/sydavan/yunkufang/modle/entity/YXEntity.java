/*
 * Groups two sections of one response: bonus_data, with a String total and YXItem entries, and
 * project_data, with an int total and Item entries. The types nest as non-static inner classes, so
 * a YXItem needs a Bonus, which needs a YXEntity. Java serialization of any inner object also
 * writes the objects that enclose it.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class YXEntity implements Serializable {

    public Bonus bonus_data;

    public YXRGEntity project_data;

    public class Bonus implements Serializable{

        /**
         * A String, whereas YXRGEntity.total is an int, so the two totals are read differently.
         */
        public String total;

        public List<YXItem> list;

        public class YXItem implements Serializable{

            public String join_num;
            /**
             * down_ts is a long and good_status an int; both default to 0 when not assigned.
             */
            public long down_ts;
            public int good_status;
            public String name;
            public String id;
            public String avatar_url;
            public String min_price;
            public String total;
            /**
             * ratio_content is the one field that toString does not print.
             */
            public String ratio_content;

            @Override
            public String toString() {
                return "YXItem{" +
                        "join_num='" + join_num + '\'' +
                        ", down_ts=" + down_ts +
                        ", good_status=" + good_status +
                        ", name='" + name + '\'' +
                        ", min_price='" + min_price + '\'' +
                        ", id='" + id + '\'' +
                        ", avatar_url='" + avatar_url + '\'' +
                        ", total='" + total + '\'' +
                        '}';
            }
        }

    }

    public class YXRGEntity implements Serializable {

        /**
         * An int kept apart from list; nothing here ties it to list.size().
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

        public class Item implements Serializable{
            public String id;
            public String pay_num;
            public String avatar_url;
            public String sale_price;
            /**
             * number is a long, while sale_price stays a String that needs parsing.
             */
            public long number;
            public String name;
            public String is_me;
            /**
             * is_sold_out is a long, not a boolean; is_me stays a String and is not printed by
             * toString.
             */
            public long is_sold_out;

            @Override
            public String toString() {
                return "Item{" +
                        "id='" + id + '\'' +
                        ", pay_num='" + pay_num + '\'' +
                        ", avatar_url='" + avatar_url + '\'' +
                        ", sale_price='" + sale_price + '\'' +
                        ", number=" + number +
                        ", name='" + name + '\'' +
                        ", is_sold_out=" + is_sold_out +
                        '}';
            }
        }
    }
}
