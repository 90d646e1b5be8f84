/*
 * Holds a single code String and nothing else.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class YQMEntity implements Serializable {

    public String code;

}
