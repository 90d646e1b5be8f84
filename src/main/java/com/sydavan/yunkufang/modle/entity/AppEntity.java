/*
 * Holds app version fields as public values. isforce is a string while is_hidden is an int, and
 * toString leaves out is_hidden and app_url.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AppEntity implements Serializable{
    public String serial_num;
    public String version;
    public String intro;
    public String down_url;
    public String isforce;// 是否强制更新
    public int is_hidden;
    public String app_url;
    
    @Override
    public String toString() {
        return "AppEntity{" +
                "serial_num='" + serial_num + '\'' +
                ", version='" + version + '\'' +
                ", intro='" + intro + '\'' +
                ", down_url='" + down_url + '\'' +
                ", isforce='" + isforce + '\'' +
                '}';
    }
}
