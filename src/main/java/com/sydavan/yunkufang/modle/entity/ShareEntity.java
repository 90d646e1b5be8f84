/*
 * Holds qrcode and qrcode_show strings.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class ShareEntity implements Serializable{

    public String qrcode;
    public String qrcode_show;

    @Override
    public String toString() {
        // Only qrcode is printed; qrcode_show is left out.
        return "ShareEntity{" +
                "qrcode='" + qrcode + '\'' +
                '}';
    }
}
