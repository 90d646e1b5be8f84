/*
 * Holds one response made of a single banner, a list of banners and a list of entries, all as
 * public fields with no logic beyond toString. Banner and WZList are non-static inner classes, so
 * each instance is bound to an enclosing WZEntity, and Java serialization of one also writes that
 * enclosing object. Every value, counts and flags included, is a String, so any numeric use such
 * as votes_num needs parsing first.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class WZEntity implements Serializable {

    /**
     * A single Banner, kept apart from new_banner, though both use the same Banner shape.
     */
    public Banner banner;

    public List<WZList> list;

    public List<Banner> new_banner;

    @Override
    public String toString() {
        // Prints new_banner before list, which is not declaration order; a null field prints as
        // null instead of throwing.
        return "WZEntity{" +
                "banner=" + banner +
                ", new_banner=" + new_banner +
                ", list=" + list +
                '}';
    }

    /**
     * Non-static inner class, so building one needs an existing WZEntity instance.
     */
    public class Banner implements Serializable{
        public String pic;
        public String type;
        public String url;
        public String title;

        @Override
        public String toString() {
            return "Banner{" +
                    "pic='" + pic + '\'' +
                    ", type='" + type + '\'' +
                    ", url='" + url + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

    /**
     * One entry of list; is_auth, status and is_vote hold flag values as Strings that this class
     * never checks.
     */
    public class WZList implements Serializable{
        public String id;
        public String sellerid;
        public String intro;
        public String input_thq;
        public String get_stock;
        public String get_thq;
        public String user_id;
        public String auth_user_id;
        public String name;
        public String avatar_url;
        public String address;
        public String type;
        public String status;
        public String is_auth;
        public String votes_num;
        public String create_ts;
        public String update_ts;
        public String is_vote;

        @Override
        public String toString() {
            return "WZList{" +
                    "id='" + id + '\'' +
                    ", sellerid='" + sellerid + '\'' +
                    ", intro='" + intro + '\'' +
                    ", input_thq='" + input_thq + '\'' +
                    ", get_stock='" + get_stock + '\'' +
                    ", get_thq='" + get_thq + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", auth_user_id='" + auth_user_id + '\'' +
                    ", name='" + name + '\'' +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", address='" + address + '\'' +
                    ", type='" + type + '\'' +
                    ", status='" + status + '\'' +
                    ", is_auth='" + is_auth + '\'' +
                    ", votes_num='" + votes_num + '\'' +
                    ", create_ts='" + create_ts + '\'' +
                    ", update_ts='" + update_ts + '\'' +
                    ", is_vote='" + is_vote + '\'' +
                    '}';
        }
    }
}
