/*
 * Holds account, mobile, name and message as plain Strings, with no methods.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class ZFBEntity implements Serializable {

    public String account;
    public String mobile;
    public String name;
    public String message;
}
