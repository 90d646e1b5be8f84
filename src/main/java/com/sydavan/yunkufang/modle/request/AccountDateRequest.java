/*
 * Request carrying only stnCode, which is set and read back unchanged with no checks.
 */
package com.sydavan.yunkufang.modle.request;

/**
 * @Description:    获取账目日期请求数据格式
 */
public class AccountDateRequest {

    /* 药店机构编码 */
    private String stnCode;

    public void setStnCode(String stnCode) {
        this.stnCode = stnCode;
    }

    public String getStnCode() {
        return stnCode;
    }
}
