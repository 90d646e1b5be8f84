/*
 * Holds one address record as thirteen public Strings, including ids for the user, province, city
 * and area, contact details and the is_set and status flags, all unparsed and null until set.
 * toString lists every field in declaration order, each value quoted.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class EditAddrEntity implements Serializable {


    public String id;
    public String address_name;
    public String user_id;
    public String consignee;
    public String country;
    public String province_id;
    public String city_id;
    public String area_id;
    public String address;
    public String mobile;
    /**
     * is_set and status are Strings, not booleans or ints, so checks against them must compare
     * strings.
     */
    public String is_set;
    public String status;
    public String address_region;

    @Override
    public String toString() {
        return "EditAddrEntity{" +
                "id='" + id + '\'' +
                ", address_name='" + address_name + '\'' +
                ", user_id='" + user_id + '\'' +
                ", consignee='" + consignee + '\'' +
                ", country='" + country + '\'' +
                ", province_id='" + province_id + '\'' +
                ", city_id='" + city_id + '\'' +
                ", area_id='" + area_id + '\'' +
                ", address='" + address + '\'' +
                ", mobile='" + mobile + '\'' +
                ", is_set='" + is_set + '\'' +
                ", status='" + status + '\'' +
                ", address_region='" + address_region + '\'' +
                '}';
    }
}
