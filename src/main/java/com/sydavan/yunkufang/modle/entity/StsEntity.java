/*
 * Holds five string fields whose names start with capitals, unlike the snake_case fields
 * elsewhere, so any mapping by field name must match that exact spelling.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class StsEntity implements Serializable {

    public String StatusCode;
    public String AccessKeyId;
    public String AccessKeySecret;
    public String Expiration;
    public String SecurityToken;

    @Override
    public String toString() {
        // Prints the field values, with the secret and the token masked.
        return "StsEntity{" +
                "StatusCode='" + StatusCode + '\'' +
                ", AccessKeyId='" + AccessKeyId + '\'' +
                ", AccessKeySecret='" + (AccessKeySecret == null ? null : "***") + '\'' +
                ", Expiration='" + Expiration + '\'' +
                ", SecurityToken='" + (SecurityToken == null ? null : "***") + '\'' +
                '}';
    }
}
