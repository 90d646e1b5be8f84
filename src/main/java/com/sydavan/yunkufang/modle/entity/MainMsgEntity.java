/*
 * Describes one message channel entry: its id, name and icon, the latest message as a nested Msg,
 * and a count in num. Msg is a non-static inner class, so every Msg instance is tied to an
 * enclosing MainMsgEntity.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class MainMsgEntity implements Serializable {
    public String id;
    public String name;
    public String icon;
    public Msg message;
    /**
     * num is a primitive int, so a missing value reads 0 rather than null.
     */
    public int num;

    public class Msg implements Serializable {
        public String message_id;
        public String type;
        public String create_ts;
        public String content;
        public String is_read;

        @Override
        public String toString() {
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
        // Labels its output MsgEntity and leaves out message and num, so logs under that label may
        // come from this class.
        return "MsgEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
