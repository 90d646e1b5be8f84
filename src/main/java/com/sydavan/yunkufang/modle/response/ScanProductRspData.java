/*
 * Holds the state of a shopping cart as plain data, with no logic beyond getters and setters. It
 * has string identifiers for tenant, equipment, store, station, user and member, plus the int
 * posnum. Its totals are a product count and two double amounts. The products themselves are a
 * list of ShopCartProListBean. CreateOrderRspData and GetSerialNoRspData both keep one of these as
 * their cart, so whichever holder owns it sees any change made through either.
 */
package com.sydavan.yunkufang.modle.response;

import com.sydavan.yunkufang.modle.ShopCartProListBean;

import java.util.List;

public class ScanProductRspData {

    private String flow_no;
    private String tenantId;
    private String equipid;
    private String storeId;
    private String stnCode;
    private String stnName;
    private String stdstncode;
    private String stdorgcode;
    /**
     * posnum is an int, so it is 0 when never set, not null like the string fields.
     */
    private int posnum;
    private String busitype;
    private String userId;
    private String openId;
    private String memberno;
    private String memberName;
    private String memberLevel;
    private String memberMobile;
    /**
     * These three totals are stored independently of shopcartProList and are never recomputed from
     * it. Keeping them consistent with the list falls to whoever sets them.
     */
    private int proQuantity;
    private double proAmount;
    private double proDiscAmount;
    /**
     * The list is stored by reference and may be null if never set.
     */
    private List<ShopCartProListBean> shopcartProList;

    public String getFlow_no() {
        return flow_no;
    }

    public void setFlow_no(String flow_no) {
        this.flow_no = flow_no;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getEquipid() {
        return equipid;
    }

    public void setEquipid(String equipid) {
        this.equipid = equipid;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStnCode() {
        return stnCode;
    }

    public void setStnCode(String stnCode) {
        this.stnCode = stnCode;
    }

    public String getStnName() {
        return stnName;
    }

    public void setStnName(String stnName) {
        this.stnName = stnName;
    }

    public String getStdstncode() {
        return stdstncode;
    }

    public void setStdstncode(String stdstncode) {
        this.stdstncode = stdstncode;
    }

    public String getStdorgcode() {
        return stdorgcode;
    }

    public void setStdorgcode(String stdorgcode) {
        this.stdorgcode = stdorgcode;
    }

    public int getPosnum() {
        return posnum;
    }

    public void setPosnum(int posnum) {
        this.posnum = posnum;
    }

    public String getBusitype() {
        return busitype;
    }

    public void setBusitype(String busitype) {
        this.busitype = busitype;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getMemberno() {
        return memberno;
    }

    public void setMemberno(String memberno) {
        this.memberno = memberno;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public int getProQuantity() {
        return proQuantity;
    }

    public void setProQuantity(int proQuantity) {
        this.proQuantity = proQuantity;
    }

    public double getProAmount() {
        return proAmount;
    }

    public void setProAmount(double proAmount) {
        this.proAmount = proAmount;
    }

    public double getProDiscAmount() {
        return proDiscAmount;
    }

    public void setProDiscAmount(double proDiscAmount) {
        this.proDiscAmount = proDiscAmount;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items changes this cart.
     */
    public List<ShopCartProListBean> getShopcartProList() {
        return shopcartProList;
    }

    public void setShopcartProList(List<ShopCartProListBean> shopcartProList) {
        this.shopcartProList = shopcartProList;
    }
}
