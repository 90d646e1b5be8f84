/*
 * Holds one page of video listings: pageinfo carries total, page and count as strings, and list
 * holds VideoItem records whose fields are all strings. toString chains from the outer object
 * through Page and every VideoItem, so one call logs the whole page. Both nested types are
 * non-static inner classes that need an enclosing VideoEntity.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class VideoEntity implements Serializable {
    public Page pageinfo;

    public List<VideoItem> list;

    public class Page implements Serializable {
        public String total;
        public String page;
        public String count;

        @Override
        public String toString() {
            return "Page{" +
                    "total='" + total + '\'' +
                    ", page='" + page + '\'' +
                    ", count='" + count + '\'' +
                    '}';
        }
    }

    public class VideoItem implements Serializable {
        public String id;
        public String title;
        public String author;
        public String intro;
        public String avatar_url;
        /**
         * duration, video_date, video_times, create_ts and update_ts are strings, so sorting or
         * arithmetic on them needs parsing; compared as text, '9' sorts after '10'.
         */
        public String duration;
        public String vid;
        public String video_date;
        public String type;
        public String create_ts;
        public String video_source;
        public String video_times;
        public String update_ts;

        @Override
        public String toString() {
            // Prints all thirteen fields in declaration order.
            return "VideoItem{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", author='" + author + '\'' +
                    ", intro='" + intro + '\'' +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", duration='" + duration + '\'' +
                    ", vid='" + vid + '\'' +
                    ", video_date='" + video_date + '\'' +
                    ", type='" + type + '\'' +
                    ", create_ts='" + create_ts + '\'' +
                    ", video_source='" + video_source + '\'' +
                    ", video_times='" + video_times + '\'' +
                    ", update_ts='" + update_ts + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "VideoEntity{" +
                "pageinfo=" + pageinfo +
                ", list=" + list +
                '}';
    }
}
