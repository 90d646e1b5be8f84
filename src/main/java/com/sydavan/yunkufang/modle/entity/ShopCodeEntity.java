/*
 * Holds a store id, name and qrcode string, all null until set.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class ShopCodeEntity implements Serializable {

    public String store_id;
    public String name;
    public String qrcode;
}
