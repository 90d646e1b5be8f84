/*
 * Holds two URL strings, url and show_url, both null until set.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class RewardCodeEntity implements Serializable {

    public String url;
    public String show_url;
}
