/*
 * Holds the result of a license check as one serializable flag; status is a primitive boolean, so
 * it reads false until something sets it.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

/**
 * license认证结果
 */
public class LicenseEntity implements Serializable {

    public boolean status;

    @Override
    public String toString() {
        return "LicenseEntity{" +
                "status=" + status +
                '}';
    }
}
