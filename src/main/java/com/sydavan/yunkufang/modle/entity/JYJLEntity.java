/*
 * Holds one page of records shaped like those in JYEntity, but with Serializable items, a
 * detail_url, and a nested Info holding an id, name and avatar address for each record. JYJLItem,
 * Info and PageInfo are all non-static inner classes, so Info is tied to its JYJLItem, which is
 * tied to the outer entity. toString walks all three levels: it prints pageinfo, then the list,
 * where each item appends its info.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class JYJLEntity implements Serializable {
    public PageInfo pageinfo;
    public List<JYJLItem> list;
    public class JYJLItem   implements Serializable{
        public String id;
        public String store_id;
        public String trade_id;
        public String money;
        public String total_money;
        public String type;
        public String create_ts;
        public String name;
        public String detail_url;
        public String is_in;
        public String account_type;
        /**
         * info starts as null and then prints as info=null.
         */
        public Info info;

        public class Info implements Serializable{
            public String id;
            public String name;
            public String avatar_url;

            @Override
            public String toString() {
                return "Info{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", avatar_url='" + avatar_url + '\'' +
                        '}';
            }
        }

        /**
         * detail_url is left out of this output, while every other item field and info appear.
         */
        @Override
        public String toString() {
            return "JYJLItem{" +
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
                    ", info=" + info +
                    '}';
        }
    }
    /**
     * PageInfo here implements Serializable, and its three paging values are Strings that must be
     * parsed before any arithmetic.
     */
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

    @Override
    public String toString() {
        return "JYJLEntity{" +
                "pageinfo=" + pageinfo +
                ", list=" + list +
                '}';
    }
}
