/*
 * Wraps one qrcode string with a toString for logging; the field is null until it is set.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class PerCode implements Serializable {
    public String qrcode;

    @Override
    public String toString() {
        return "PerCode{" +
                "qrcode='" + qrcode + '\'' +
                '}';
    }
}
