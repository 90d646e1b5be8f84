/*
 * Pairs a total count with a list of items. total is set on its own and is not derived from
 * list.size(). Item is an inner class, so each one needs an enclosing RGEntity.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class RGEntity implements Serializable {

    public int total;
    public List<Item> list;

    public class Item implements Serializable{
        public String id;
        public String name;
        public String pay_num;
        public String avatar_url;
        public String sale_price;
        public long number;
        public long is_sold_out;
        public String is_me;

        @Override
        public String toString() {
            // Leaves out is_me.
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

    @Override
    public String toString() {
        // Output is labeled CXEntity rather than RGEntity, and the list prints each Item through
        // its own toString.
        return "CXEntity{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }
}
