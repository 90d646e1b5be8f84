/*
 * Holds a single public num field as an unparsed String, null until set.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class DJHYEntity implements Serializable {

    public String num;
}
