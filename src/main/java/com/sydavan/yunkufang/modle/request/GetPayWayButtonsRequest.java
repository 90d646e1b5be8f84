/*
 * Request with a single stnCode field, which is stored and returned without checks.
 */
package com.sydavan.yunkufang.modle.request;

public class GetPayWayButtonsRequest {
    /**
     * 药店机构编码
     */
    private String stnCode;


    public void setStnCode(String stnCode) {
        this.stnCode = stnCode;
    }

    public String getStnCode() {
        return stnCode;
    }
}
