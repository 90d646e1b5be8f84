/*
 * Holds pic, url, type and title as public Strings; toString prints only pic and url, each quoted.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class ImgEntity<T> implements Serializable {

    public String pic;
    public String url;
    public String type;
    public String title;

    @Override
    public String toString() {
        return "ImgEntity{" +
                "pic='" + pic + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
