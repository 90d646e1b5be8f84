/*
 * Wraps a single money amount, kept as the string it was received as.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class MoneyEntity implements Serializable  {
    public String money;

}
