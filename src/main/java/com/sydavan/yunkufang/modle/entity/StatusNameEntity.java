/*
 * Pairs a boolean status, false by default, with a name string.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class StatusNameEntity implements Serializable {

    public boolean status;
    public String name;
}
