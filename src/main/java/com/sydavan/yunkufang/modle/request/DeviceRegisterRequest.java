/*
 * Carries macAddress, stnCode and equipType through plain getters and setters. Nothing is checked,
 * so empty or null values are passed on exactly as set.
 */
package com.sydavan.yunkufang.modle.request;

public class DeviceRegisterRequest {

    /**
     * Its format is not checked here; any String is kept.
     */
    private String macAddress;
    /**
     * 药店机构编码
     */
    private String stnCode;

    /* 设备类型  */
    private String equipType;


    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getStnCode() {
        return stnCode;
    }

    public void setStnCode(String stnCode) {
        this.stnCode = stnCode;
    }

    public String getEquipType() {
        return equipType;
    }

    public void setEquipType(String equipType) {
        this.equipType = equipType;
    }
}
