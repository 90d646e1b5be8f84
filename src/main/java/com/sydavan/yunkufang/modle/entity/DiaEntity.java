/*
 * Holds money and price as public Strings. toString quotes both, so money "5" with a null price
 * prints as DiaEntity{money='5', price='null'}.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class DiaEntity implements Serializable {
    public String money;
    public String price;

    @Override
    public String toString() {
        return "DiaEntity{" +
                "money='" + money + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
