/*
 * Holds one boolean status, which is false unless set.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class StatusEntity implements Serializable {

    public boolean status;
}
