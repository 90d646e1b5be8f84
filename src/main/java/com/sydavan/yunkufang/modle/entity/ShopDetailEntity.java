/*
 * Flat holder for one store's details. Every field, including score, sale, distance and
 * coordinate, is a String, so any numeric use needs parsing by the caller, which must also handle
 * a null or non-numeric value.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class ShopDetailEntity implements Serializable {

    public String id;
    public String name;
    public String avatar_url;
    public String category_id;
    public String score;
    public String sale;
    public String review_num;
    /**
     * coordinate is a single string here, not the separate longitude and latitude fields used by
     * ShopEntity's items.
     */
    public String coordinate;
    public String address;
    public String seller_phone;
    public String title;
    public String area;
    public String distance;
    public String sale_thq;
    public String create_ts;
    public String is_vote;
    public String category_name;
    public String money ;
    public String tips;
    public String street ;


    @Override
    public String toString() {
        // Prints the first sixteen fields; category_name, money, tips and street are not included.
        return "ShopDetailEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", category_id='" + category_id + '\'' +
                ", score='" + score + '\'' +
                ", sale='" + sale + '\'' +
                ", review_num='" + review_num + '\'' +
                ", coordinate='" + coordinate + '\'' +
                ", address='" + address + '\'' +
                ", seller_phone='" + seller_phone + '\'' +
                ", title='" + title + '\'' +
                ", area='" + area + '\'' +
                ", distance='" + distance + '\'' +
                ", sale_thq='" + sale_thq + '\'' +
                ", create_ts='" + create_ts + '\'' +
                ", is_vote='" + is_vote + '\'' +
                '}';
    }
}
