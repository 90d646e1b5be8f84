/*
 * Holds a push message in three nested levels, PushEntity to PushData to Param. Their toString
 * methods chain, so logging the outer object prints all three, and a null data or param prints as
 * null.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class PushEntity implements Serializable {

    public String event;
    public int way;
    public PushData data;

    @Override
    public String toString() {
        // way is an int but is wrapped in single quotes like the strings, so way=2 prints as
        // way='2'.
        return "PushEntity{" +
                "event='" + event + '\'' +
                ", way='" + way + '\'' +
                ", data=" + data +
                '}';
    }

    public class PushData implements Serializable{
        public int type;
        public String url;
        public Param param;

        @Override
        public String toString() {
            return "PushData{" +
                    "type='" + type + '\'' +
                    ", url='" + url + '\'' +
                    ", param=" + param +
                    '}';
        }

        public class Param implements Serializable  {
            public String text;
            public String title;
            public String store_id;
            public String post_id;
            public String id;

            @Override
            public String toString() {
                // Only text is printed; title, store_id, post_id and id never appear in the
                // output.
                return "Param{" +
                        "text='" + text + '\'' +
                        '}';
            }
        }
    }
}
