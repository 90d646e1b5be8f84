/*
 * Carries three public Strings, status, WX_ID and tips, each null until set.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class FindPwdEntity implements Serializable {

    public String status;
    public String WX_ID;
    public String tips;
}
