/*
 * Holds one page of store results: pageinfo describes paging and list holds the stores. toString
 * chains down, so logging a ShopEntity prints its PageInfoEntity and each ShopItemEntity, and null
 * parts print as null. Both nested types are non-static inner classes, so each needs an enclosing
 * ShopEntity to be created.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class ShopEntity implements Serializable {

    public PageInfoEntity pageinfo;

    public List<ShopItemEntity> list;

    @Override
    public String toString() {
        return "ShopEntity{" +
                "pageinfo=" + pageinfo +
                ", list=" + list +
                '}';
    }

    public class PageInfoEntity implements Serializable{
        /**
         * total, page and count are strings, so comparing them or doing arithmetic on them, for
         * example to decide whether another page exists, needs parsing first.
         */
        public String total;
        public String page;
        public String count;

        @Override
        public String toString() {
            return "PageInfoEntity{" +
                    "total='" + total + '\'' +
                    ", page='" + page + '\'' +
                    ", count='" + count + '\'' +
                    '}';
        }
    }

    public class ShopItemEntity implements Serializable{
        public String name;
        public String avatar_url;
        public String score;
        public String sale;
        public String review_num;
        public String vote_num;
        public String is_auth;
        public String sale_thq;
        public String sold_thq;
        public String category;
        public String city;
        public String area;
        /**
         * _id and id are separate fields; toString shows _id under the label id, and the id field
         * itself is never printed.
         */
        public String _id;
        public String distance;
        public String create_ts;
        public String longitude;
        public String latitude;
        /**
         * An int here, unlike the string is_vote in ShopDetailEntity, and it defaults to 0.
         */
        public int is_vote;

        public String parent_category;
        public String type;
        public int store_bans;
        public String front_type;
        public String id; //店铺ID

        @Override
        public String toString() {
            // Omits is_vote, parent_category, type, store_bans, front_type and the id field.
            return "ShopItemEntity{" +
                    "name='" + name + '\'' +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", score='" + score + '\'' +
                    ", sale='" + sale + '\'' +
                    ", review_num='" + review_num + '\'' +
                    ", vote_num='" + vote_num + '\'' +
                    ", is_auth='" + is_auth + '\'' +
                    ", sale_thq='" + sale_thq + '\'' +
                    ", sold_thq='" + sold_thq + '\'' +
                    ", category='" + category + '\'' +
                    ", city='" + city + '\'' +
                    ", area='" + area + '\'' +
                    ", id='" + _id + '\'' +
                    ", distance='" + distance + '\'' +
                    ", create_ts='" + create_ts + '\'' +
                    ", longitude='" + longitude + '\'' +
                    ", latitude='" + latitude + '\'' +
                    '}';
        }
    }
}
