/*
 * Holds a province name and a city name as plain strings.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class SaveDisEntity implements Serializable{
    public String province_name;
    public String city_name;

}
