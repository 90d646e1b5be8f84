/*
 * Has the same two fields as CartTotaledRequest, flow_no and the ScanProductRspData cart, in a
 * separate type. Its setters store references as given, without copying.
 */
package com.sydavan.yunkufang.modle.request;

import com.sydavan.yunkufang.modle.response.ScanProductRspData;

public class CreateOrderRequest {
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
