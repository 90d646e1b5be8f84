/*
 * Holds three money amounts as Strings and a list of EntityItem entries, each with an id, name,
 * avatar address and three amount strings. EntityItem is a non-static inner class, so every item
 * is tied to an enclosing JYCenterEntity. toString quotes the three amounts and appends the list's
 * own text, which calls each item's toString.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class JYCenterEntity implements Serializable {

    public String pub_money;
    public String cred_money;
    public String invest_money;
    /**
     * The list starts as null and then prints as list=null in toString.
     */
    public List<EntityItem> list;
    public class EntityItem  implements Serializable{
        public String id;
        public String name;
        public String avatar_url;
        public String input_thq;
        public String get_stock;
        public String get_thq;

        @Override
        public String toString() {
            return "EntityItem{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", input_thq='" + input_thq + '\'' +
                    ", get_stock='" + get_stock + '\'' +
                    ", get_thq='" + get_thq + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "JYCenterEntity{" +
                "pub_money='" + pub_money + '\'' +
                ", cred_money='" + cred_money + '\'' +
                ", invest_money='" + invest_money + '\'' +
                ", list=" + list +
                '}';
    }
}
