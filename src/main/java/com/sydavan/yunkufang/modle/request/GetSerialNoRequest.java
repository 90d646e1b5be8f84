/*
 * Bundles six Strings, equipId, orgCode, busiType, operators, posNum and jzrq, behind getters and
 * setters with no checks or defaults. Any field that is never set stays null.
 */
package com.sydavan.yunkufang.modle.request;

/**
 * @Description: 获取流水号
 */
public class GetSerialNoRequest {

    private String equipId;  //设备号
    private String orgCode; //机构号
    /**
     * Has no comment, and the class accepts any String here.
     */
    private String busiType;
    private String operators;  // 操作员
    private String posNum;  // 收银机机号
    /**
     * A String, so its date format is up to whoever sets it; nothing is parsed here.
     */
    private String jzrq;// 账务日期


    public String getEquipId() {
        return equipId;
    }

    public void setEquipId(String equipId) {
        this.equipId = equipId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getBusiType() {
        return busiType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public String getOperators() {
        return operators;
    }

    public void setOperators(String operators) {
        this.operators = operators;
    }

    public String getPosNum() {
        return posNum;
    }

    public void setPosNum(String posNum) {
        this.posNum = posNum;
    }

    public String getJzrq() {
        return jzrq;
    }

    public void setJzrq(String jzrq) {
        this.jzrq = jzrq;
    }
}
