/*
 * Pairs a flow_no with the ScanProductRspData cart. The setter stores the cart reference it is
 * given, so later changes to that object show up in this request.
 */
package com.sydavan.yunkufang.modle.request;

import com.sydavan.yunkufang.modle.response.ScanProductRspData;

public class CartTotaledRequest {
    private String flow_no;  // 扫购流水编号  一个扫购过程一个编号
    private ScanProductRspData shopCart;  // 此次扫购的商品信息集合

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
