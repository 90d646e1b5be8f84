/*
 * Carries one response's fields as public members; calendar and calendar_day are ArrayList fields
 * that stay null unless assigned.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class QDEntity implements Serializable {

    public int is_sign;
    public int reward;
    public int is_push;
    public String day_num;
    public String content;
    public String pic;
    public ArrayList<String> calendar;
    public ArrayList<String> calendar_day;

    @Override
    public String toString() {
        // Prints six fields in its own order and leaves out pic and calendar_day; calendar prints
        // in ArrayList's [a, b] form.
        return "QDEntity{" +
                "is_sign=" + is_sign +
                ", day_num='" + day_num + '\'' +
                ", reward=" + reward +
                ", is_push=" + is_push +
                ", calendar=" + calendar +
                ", content='" + content + '\'' +
                '}';
    }
}
