/*
 * Wraps a list of SCItem records, each a flat set of string fields plus one int, store_bans.
 * SCEntity.toString prints the list, which calls SCItem.toString for every element, so one call
 * logs every item; a null list prints as list=null. SCItem is a non-static inner class, so an
 * enclosing SCEntity must exist before one can be created.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class SCEntity implements Serializable {

    public List<SCItem> list;

    @Override
    public String toString() {
        return "SCEntity{" +
                "list=" + list +
                '}';
    }

    public class SCItem implements Serializable {

        /**
         * _id and id are kept as separate fields, and nothing here links or copies one to the
         * other.
         */
        public String _id;
        public String name;
        public String type;
        public String avatar_url;
        public String score;
        public String sale;
        public String review_num;
        public String vote_num;
        public String is_auth;
        public String sale_thq;
        public String sold_thq;
        public String parent_category;
        public String category;
        public String city;
        public String area;
        public String create_ts;
        public String id;
        public String front_type;
        public String distance;
        public String longitude;
        public String latitude;
        /**
         * The only non-string field; it defaults to 0 and is not included in toString.
         */
        public int store_bans;

        @Override
        public String toString() {
            // Output starts with SCEntity{ even though it describes one item, so a logged list
            // shows nested SCEntity{ blocks inside the outer one.
            return "SCEntity{" +
                    "_id='" + _id + '\'' +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", score='" + score + '\'' +
                    ", sale='" + sale + '\'' +
                    ", review_num='" + review_num + '\'' +
                    ", vote_num='" + vote_num + '\'' +
                    ", is_auth='" + is_auth + '\'' +
                    ", sale_thq='" + sale_thq + '\'' +
                    ", sold_thq='" + sold_thq + '\'' +
                    ", parent_category='" + parent_category + '\'' +
                    ", category='" + category + '\'' +
                    ", city='" + city + '\'' +
                    ", area='" + area + '\'' +
                    ", create_ts='" + create_ts + '\'' +
                    ", id='" + id + '\'' +
                    ", front_type='" + front_type + '\'' +
                    ", distance='" + distance + '\'' +
                    ", longitude='" + longitude + '\'' +
                    ", latitude='" + latitude + '\'' +
                    '}';
        }
    }
}
