/*
 * Holds one page of messages: pageinfo carries the paging counters and list holds the messages
 * themselves. Both nested types are non-static inner classes, so building one by hand needs an
 * enclosing MsgEntity instance.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class MsgEntity implements Serializable {
    public Page pageinfo;
    public List<Msg> list;

    /**
     * Paging values are strings; total, page and count must be parsed before they are compared or
     * added as numbers.
     */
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

    public class Msg implements Serializable {
        /**
         * id is a separate field from message_id, the template ID, and nothing here derives one
         * from the other.
         */
        public String id;
        public String message_id;//消息模板ID
        public String type;//消息类型
        public String create_ts;//消息创建时间
        public String url;//消息链接
        public String content;//消息内容
        public String is_read;//是否已读 1是，0否

        @Override
        public String toString() {
            // Leaves out id and url, so logs do not show which link a message points to.
            return "Msg{" +
                    "message_id='" + message_id + '\'' +
                    ", type='" + type + '\'' +
                    ", create_ts='" + create_ts + '\'' +
                    ", content='" + content + '\'' +
                    ", is_read='" + is_read + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "MsgEntity{" +
                "pageinfo=" + pageinfo +
                ", list=" + list +
                '}';
    }
}
