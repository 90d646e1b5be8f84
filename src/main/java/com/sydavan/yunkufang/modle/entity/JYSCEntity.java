/*
 * Holds a total as an int plus a list of Serializable items. Each item has an id, name, price,
 * avatar addresses, voucher text, number and mobile as Strings, and residue and is_me as ints.
 * Item is a non-static inner class tied to an enclosing JYSCEntity.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class JYSCEntity  implements Serializable {
    public int total;
    public List<Item> list;
    public class Item   implements Serializable{
        public String id;
        public String name;
        public String price;
        public String avatar_url;
        public String voucher_desc;
        public String number;
        public String mobile;
        public String user_avatar_url;
        /**
         * residue and is_me read as 0 when absent; toString prints residue but not is_me.
         */
        public int residue;
        public int is_me;

        @Override
        public String toString() {
            return "Item{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", price='" + price + '\'' +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", voucher_desc='" + voucher_desc + '\'' +
                    ", number='" + number + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", user_avatar_url='" + user_avatar_url + '\'' +
                    ", residue=" + residue +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CXEntity{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }
}
