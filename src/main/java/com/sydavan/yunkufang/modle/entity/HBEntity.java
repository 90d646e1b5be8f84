/*
 * Pairs two payloads, bounced and red_package, each a non-static inner class with its own picture,
 * address, title, type and status fields and a toString that lists all of them. Because the inner
 * classes are not static, each instance keeps a hidden reference to an HBEntity, and creating one
 * in plain Java needs an outer instance, as in entity.new HBInfo().
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class HBEntity implements Serializable {
    public BounEntity bounced;
    public HBInfo red_package;
    /**
     * Its int fields type, status and is_red_packet read as 0 when unset, which callers cannot
     * tell apart from an explicit 0.
     */
    public class HBInfo implements Serializable{
        public String pic;
        public int type;
        public String url;
        public String title;
        public int status;
        public int is_red_packet;
        public String code;

        @Override
        public String toString() {
            return "HBInfo{" +
                    "pic='" + pic + '\'' +
                    ", type=" + type +
                    ", url='" + url + '\'' +
                    ", title='" + title + '\'' +
                    ", status=" + status +
                    ", is_red_packet=" + is_red_packet +
                    ", code='" + code + '\'' +
                    '}';
        }
    }
    /**
     * min_pic and min_pic_status sit beside pic and status as a second picture with its own int
     * status.
     */
    public class BounEntity implements Serializable{
        public String pic;
        public String min_pic;
        public int type;
        public String url;
        public String title;
        public String content;
        public int status;
        public int min_pic_status;

        @Override
        public String toString() {
            return "BounEntity{" +
                    "pic='" + pic + '\'' +
                    ", min_pic='" + min_pic + '\'' +
                    ", type=" + type +
                    ", url='" + url + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", status=" + status +
                    ", min_pic_status=" + min_pic_status +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CodeEntity{" +
                "type='" + red_package + '\'' +
                '}';
    }
}
