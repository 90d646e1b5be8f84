/*
 * Request holding one flow_no; any value, null included, passes through unchecked.
 */
package com.sydavan.yunkufang.modle.request;

public class CancelOrderRequest {

    private String flow_no;

    public void setFlow_no(String flow_no) {
        this.flow_no = flow_no;
    }

    public String getFlow_no() {
        return flow_no;
    }
}
