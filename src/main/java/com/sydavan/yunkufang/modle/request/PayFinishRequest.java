/*
 * Carries flow_no, type and equipid as Strings. type is free text, with no allowed values checked,
 * and any field left unset stays null.
 */
package com.sydavan.yunkufang.modle.request;

public class PayFinishRequest {
    private String flow_no;
    private String type;
    private String equipid;

    public String getEquipid() {
        return equipid;
    }

    public void setEquipid(String equipid) {
        this.equipid = equipid;
    }

    public String getFlow_no() {
        return flow_no;
    }

    public void setFlow_no(String flow_no) {
        this.flow_no = flow_no;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
