/*
 * Status reply: the outer status is a String, while DataBean.status is an int.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class WebStatusEntity implements Serializable {

    public String status;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable{

        public int status;
    }
}
