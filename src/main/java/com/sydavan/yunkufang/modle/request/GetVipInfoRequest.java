/*
 * Carries equipid, flow_no, orgcode, memberno and vsyjh as Strings, together with the
 * ScanProductRspData cart. These names are all lower case, unlike equipId and orgCode in
 * GetSerialNoRequest, which matters wherever field names are read by reflection.
 */
package com.sydavan.yunkufang.modle.request;

import com.sydavan.yunkufang.modle.response.ScanProductRspData;

public class GetVipInfoRequest {
    private String equipid;
    private String flow_no;
    private String orgcode;
    private String memberno;
    private String vsyjh;
    /**
     * Holds the cart reference passed to setShopCart; no copy is made, so later changes to that
     * cart show here.
     */
    private ScanProductRspData shopCart;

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

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String getMemberno() {
        return memberno;
    }

    public void setMemberno(String memberno) {
        this.memberno = memberno;
    }

    public String getVsyjh() {
        return vsyjh;
    }

    public void setVsyjh(String vsyjh) {
        this.vsyjh = vsyjh;
    }

    public void setShopCart(ScanProductRspData shopCart) {
        this.shopCart = shopCart;
    }

    public ScanProductRspData getShopCart() {
        return shopCart;
    }
}
