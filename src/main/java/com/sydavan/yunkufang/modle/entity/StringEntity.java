/*
 * Wraps a single data string, which is null until assigned.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class StringEntity implements Serializable {

    public String data;
}
