/*
 * Pairs a flow number with a ScanProductRspData cart. It stores both by reference through plain
 * accessors.
 */
package com.sydavan.yunkufang.modle.response;

public class GetSerialNoRspData {
    private String flow_no;
    private ScanProductRspData shopCart;

    public String getFlow_no() {
        return flow_no;
    }

    public void setFlow_no(String flow_no) {
        this.flow_no = flow_no;
    }

    public void setShopCart(ScanProductRspData shopCart) {
        this.shopCart = shopCart;
    }

    public ScanProductRspData getShopCart() {
        return shopCart;
    }
}
