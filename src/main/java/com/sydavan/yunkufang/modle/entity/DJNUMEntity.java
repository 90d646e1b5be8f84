/*
 * Groups video picture and address strings with several person counts and money amounts, all
 * public Strings kept unparsed and null until set.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class DJNUMEntity implements Serializable {


    public String video_pic;
    public String video_url;
    public String my_num;
    public String person;
    public String money;
    public String my_money;
    public String yqb_money;
    public String yqb_person;
    public String all_person;
    public String all_money;

}
