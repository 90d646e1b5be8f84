/*
 * Wraps a list of Item entries, each a shipping name and a shipping number.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class WLEntity implements Serializable {

    public List<Item> list;

    public class Item implements Serializable {
        public String shipping_name;
        public String shipping_sn;

        @Override
        public String toString() {
            // Values print without quotes, for example Item{shipping_name=X, shipping_sn=123}.
            return "Item{" +
                    "shipping_name=" + shipping_name +
                    ", shipping_sn=" + shipping_sn +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "WLEntity{" +
                "list=" + list +
                '}';
    }
}
