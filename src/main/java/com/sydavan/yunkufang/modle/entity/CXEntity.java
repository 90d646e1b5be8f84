/*
 * Holds a total count and a list of Item rows. Item is an inner class, so rows exist only with an
 * enclosing CXEntity. Every count in Item is a string except support_num_total, a long, so
 * votes_num and votes_num_total must be parsed before comparing; as text, "10" sorts before "9".
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class CXEntity implements Serializable{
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
        public String name;
        public String avatar_url;
        public String votes_num;
        public String votes_num_total;
        public String support_num;
        public long support_num_total;

        /**
         * Leaves name and votes_num_total out of the printed text.
         */
        @Override
        public String toString() {
            return "Item{" +
                    "id='" + id + '\'' +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", votes_num='" + votes_num + '\'' +
                    ", support_num='" + support_num + '\'' +
                    ", support_num_total=" + support_num_total +
                    '}';
        }
    }
}
