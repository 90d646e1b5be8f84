/*
 * Holds a name, status and code as strings, all null until assigned.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class RLEntity implements Serializable {
    public String name;
    public String status;
    public String code;     //唯一标识符号

}
