/*
 * Holds a store id and a qrcode string; toString prints both, and a null value prints as 'null'
 * inside the quotes.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class TwoCodeEntity implements Serializable{

    public String store_id;
    public String qrcode;

    @Override
    public String toString() {
        return "TwoCodeEntity{" +
                "store_id='" + store_id + '\'' +
                ", qrcode='" + qrcode + '\'' +
                '}';
    }
}
