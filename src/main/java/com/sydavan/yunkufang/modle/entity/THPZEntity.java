/*
 * Holds price, inventory count, voucher text and an image URL, all as strings, so numeric use
 * needs parsing.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class THPZEntity implements Serializable {

    public String price;
    public String inventory_num;
    public String voucher_desc;
    public String img_url;

    @Override
    public String toString() {
        // Prints all four fields in declaration order.
        return "THPZEntity{" +
                "price='" + price + '\'' +
                ", inventory_num='" + inventory_num + '\'' +
                ", voucher_desc='" + voucher_desc + '\'' +
                ", img_url='" + img_url + '\'' +
                '}';
    }
}
