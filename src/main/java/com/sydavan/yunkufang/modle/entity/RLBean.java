/*
 * Holds one int status, which defaults to 0 when never set.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class RLBean implements Serializable {
    public int status;
}
