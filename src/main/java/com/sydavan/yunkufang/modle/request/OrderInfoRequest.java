/*
 * Request holding only flow_no, passed through its getter and setter unchanged.
 */
package com.sydavan.yunkufang.modle.request;

public class OrderInfoRequest {
    private String flow_no;

    public String getFlow_no() {
        return flow_no;
    }

    public void setFlow_no(String flow_no) {
        this.flow_no = flow_no;
    }
}
