/*
 * Holds one sign string.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class SignEntity implements Serializable {

    public String sign;

    @Override
    public String toString() {
        // Output is labeled TokenEntity with the key operate_token, though the value printed is
        // sign.
        return "TokenEntity{" +
                "operate_token='" + sign + '\'' +
                '}';
    }
}
