/*
 * Pairs a type String with a title String, with no behaviour.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class ZDTypeEntity implements Serializable {



    public String type;
    public String title;

}
