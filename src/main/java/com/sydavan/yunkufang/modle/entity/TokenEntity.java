/*
 * Holds one operate_token string.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class TokenEntity implements Serializable {

    public String operate_token;

    @Override
    public String toString() {
        // Prints the token value in full, for example TokenEntity{operate_token='abc'}.
        return "TokenEntity{" +
                "operate_token='" + operate_token + '\'' +
                '}';
    }
}
