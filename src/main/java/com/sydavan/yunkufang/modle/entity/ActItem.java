/*
 * Holds one item's display values as public fields: mostly strings, with stop_time as a long and
 * read_video_error_num as an int. toString leaves out love_text and read_video_error_num and
 * prints stop_time inside quotes even though it is numeric, so the logged text is not a full copy.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ActItem implements Serializable {
    public String pic;
    public String type;
    public String name;
    public String love;
    public String love_text;
    public String button_content;
    public String button_status;
    public long stop_time;
    public int read_video_error_num;
    
    @Override
    public String toString() {
        return "ActItem{" +
                "pic='" + pic + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", love='" + love + '\'' +
                ", button_content='" + button_content + '\'' +
                ", button_status='" + button_status + '\'' +
                ", stop_time='" + stop_time + '\'' +
                '}';
    }
}
