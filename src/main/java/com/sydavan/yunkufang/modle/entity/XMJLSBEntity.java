/*
 * Same outer shape as XMJLEntity, a total plus a list, but with a smaller Item holding identity,
 * image, creation times and two long countdowns.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class XMJLSBEntity implements Serializable {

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
     * Non-static inner class; its countdown longs default to 0 and, like create_date, are not
     * printed by toString.
     */
    public class Item implements Serializable{
        public String id;
        public String name;
        public String avatar_url;
        public String create_ts;
        public String create_date;
        public long count_down_s;
        public long count_down_i;

        @Override
        public String toString() {
            return "Item{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", create_ts='" + create_ts + '\'' +
                    '}';
        }
    }
}
