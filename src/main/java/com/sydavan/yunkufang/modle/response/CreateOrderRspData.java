/*
 * Holds the result of creating an order through plain getters and setters, with no logic of its
 * own. It carries a flow number, an order number, a count and three money values. It also carries
 * a list of OrderPayRspData entries, a ScanProductRspData cart and a finished flag.
 */
package com.sydavan.yunkufang.modle.response;

import java.util.List;

public class CreateOrderRspData {

    private String flow_no;
    private int qty;
    private double total;
    private double amount;
    private double totaldsc;
    private String orderno;

    /**
     * The list and cart are stored and returned as the same references, so a caller that changes
     * them changes this object's state too.
     */
    private List<OrderPayRspData> mPayRspDataList;
    private ScanProductRspData mShopCart;

    /**
     * Unset, this flag is false.
     */
    private boolean isFinished;

    public String getFlow_no() {
        return flow_no;
    }

    public void setFlow_no(String flow_no) {
        this.flow_no = flow_no;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getTotaldsc() {
        return totaldsc;
    }

    public void setTotaldsc(double totaldsc) {
        this.totaldsc = totaldsc;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPayRspDataList(List<OrderPayRspData> payRspDataList) {
        mPayRspDataList = payRspDataList;
    }

    public List<OrderPayRspData> getPayRspDataList() {
        return mPayRspDataList;
    }

    public void setShopCart(ScanProductRspData shopCart) {
        mShopCart = shopCart;
    }

    public ScanProductRspData getShopCart() {
        return mShopCart;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public boolean isFinished() {
        return isFinished;
    }
}
