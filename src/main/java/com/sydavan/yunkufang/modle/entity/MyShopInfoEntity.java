/*
 * Holds a public shop detail record as strings: identity, rating and sales, location, hours,
 * contact, category, points total and vote flag.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class MyShopInfoEntity implements Serializable {
    public String id;
    public String name;
    public String avatar_url;
    public String category_id;
    public String score;
    public String sale;
    public String review_num;
    /**
     * coordinate arrives as one string, and this class does not split it into parts.
     */
    public String coordinate;
    public String address;
    public String street;
    public String intro;
    public String business_hours;
    public String seller_phone;
    public String title;
    public String category_name;
    public String area;
    /**
     * distance is a string and carries no unit in this class.
     */
    public String distance;
    public String sale_thq;
    public String create_ts;
    /**
     * is_vote is '0' or '1' as text, so compare it with equals.
     */
    public String is_vote;//是否参投 0未参投 1已参投

    @Override
    public String toString() {
        // Prints every field in declaration order, which makes it the fullest log of a shop record
        // among these classes.
        return "MyShopInfoEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", category_id='" + category_id + '\'' +
                ", score='" + score + '\'' +
                ", sale='" + sale + '\'' +
                ", review_num='" + review_num + '\'' +
                ", coordinate='" + coordinate + '\'' +
                ", address='" + address + '\'' +
                ", street='" + street + '\'' +
                ", intro='" + intro + '\'' +
                ", business_hours='" + business_hours + '\'' +
                ", seller_phone='" + seller_phone + '\'' +
                ", title='" + title + '\'' +
                ", category_name='" + category_name + '\'' +
                ", area='" + area + '\'' +
                ", distance='" + distance + '\'' +
                ", sale_thq='" + sale_thq + '\'' +
                ", create_ts='" + create_ts + '\'' +
                ", is_vote='" + is_vote + '\'' +
                '}';
    }
}
