/*
 * Holds an int total and a list of Serializable items, each naming a project and goods, with sign,
 * operate_id and price as Strings and num, is_in and type as ints. Item is a non-static inner
 * class, so each one needs an enclosing LWJLEntity.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class LWJLEntity  implements Serializable {
    public int total;
    public List<Item> list;
    public class Item implements Serializable{
        public String project_num;
        public String project_name;
        public String sign;
        public String goods_name;
        public int num;
        public int is_in;
        public String price;
        public String operate_id;
        public int type;

        /**
         * price is printed without quotes, unlike the other Strings, and type is not printed at
         * all.
         */
        @Override
        public String toString() {
            return "Item{" +
                    "project_num='" + project_num + '\'' +
                    ", project_name='" + project_name + '\'' +
                    ", sign='" + sign + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", num=" + num +
                    ", is_in=" + is_in +
                    ", price=" + price +
                    ", operate_id='" + operate_id + '\'' +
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
