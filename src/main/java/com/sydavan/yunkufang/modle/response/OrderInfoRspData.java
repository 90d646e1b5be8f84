/*
 * Holds an order's details as plain data, with no validation or computation. The outer class
 * carries a flow number, two int amounts and three collections. Two of those collections are typed
 * lists of the nested beans: one bean per returned product line and one per payment record. The
 * third, productPayReturnDtos, is typed only as Object, so callers must cast it to whatever they
 * expect. Every accessor stores or returns the reference unchanged. A list obtained from a getter
 * is therefore the object's own list, and changing it changes this order.
 */
package com.sydavan.yunkufang.modle.response;

import java.util.List;

public class OrderInfoRspData {

    private String flow_no;
    /**
     * These two amounts are ints, while the payment beans keep payTotal as a double. Code that
     * mixes the two must convert between them.
     */
    private int orderCollected;
    private int orderDiscount;
    /**
     * This is declared Object, unlike its two list siblings. Reading it needs an instanceof check
     * or a cast, and it stays null unless set.
     */
    private Object productPayReturnDtos;
    private List<OrderPayReturnDtosBean> orderPayReturnDtos;
    private List<ProductReturnDtosBean> productReturnDtos;

    public String getFlow_no() {
        return flow_no;
    }

    public void setFlow_no(String flow_no) {
        this.flow_no = flow_no;
    }

    public int getOrderCollected() {
        return orderCollected;
    }

    public void setOrderCollected(int orderCollected) {
        this.orderCollected = orderCollected;
    }

    public int getOrderDiscount() {
        return orderDiscount;
    }

    public void setOrderDiscount(int orderDiscount) {
        this.orderDiscount = orderDiscount;
    }

    public Object getProductPayReturnDtos() {
        return productPayReturnDtos;
    }

    public void setProductPayReturnDtos(Object productPayReturnDtos) {
        this.productPayReturnDtos = productPayReturnDtos;
    }

    public List<OrderPayReturnDtosBean> getOrderPayReturnDtos() {
        return orderPayReturnDtos;
    }

    public void setOrderPayReturnDtos(List<OrderPayReturnDtosBean> orderPayReturnDtos) {
        this.orderPayReturnDtos = orderPayReturnDtos;
    }

    public List<ProductReturnDtosBean> getProductReturnDtos() {
        return productReturnDtos;
    }

    public void setProductReturnDtos(List<ProductReturnDtosBean> productReturnDtos) {
        this.productReturnDtos = productReturnDtos;
    }

    /**
     * One product line of the order. Most values are strings; qty, total, dscTotal, weight and
     * price are ints.
     */
    public static class ProductReturnDtosBean {

        private String flow_no;
        private String productCode;
        private String inCode;
        private String barCode;
        private String fname;
        /**
         * specs and disc are untyped Object fields, so their shape is set only by whoever fills
         * them.
         */
        private Object specs;
        private String units;
        private int qty;
        /**
         * unitPrice is the only double among this bean's numbers. Arithmetic that combines it with
         * the int totals is done in double.
         */
        private double unitPrice;
        private Object disc;
        private int total;
        private int dscTotal;
        private String dscType;
        private String pluType;
        private int weight;
        private int price;//零售价
        /**
         * goodsNo is a list of strings stored as given, and it may be null.
         */
        private List<String> goodsNo;

        public String getFlow_no() {
            return flow_no;
        }

        public void setFlow_no(String flow_no) {
            this.flow_no = flow_no;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getInCode() {
            return inCode;
        }

        public void setInCode(String inCode) {
            this.inCode = inCode;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public Object getSpecs() {
            return specs;
        }

        public void setSpecs(Object specs) {
            this.specs = specs;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        /**
         * The parameter is an int, which Java widens to the double field; passing 5 stores 5.0. No
         * fractional unit price can be set through this method.
         */
        public void setUnitPrice(int unitPrice) {
            this.unitPrice = unitPrice;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public Object getDisc() {
            return disc;
        }

        public void setDisc(Object disc) {
            this.disc = disc;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getDscTotal() {
            return dscTotal;
        }

        public void setDscTotal(int dscTotal) {
            this.dscTotal = dscTotal;
        }

        public String getDscType() {
            return dscType;
        }

        public void setDscType(String dscType) {
            this.dscType = dscType;
        }

        public String getPluType() {
            return pluType;
        }

        public void setPluType(String pluType) {
            this.pluType = pluType;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public List<String> getGoodsNo() {
            return goodsNo;
        }

        public void setGoodsNo(List<String> goodsNo) {
            this.goodsNo = goodsNo;
        }
    }

    /**
     * One payment record of the order. It holds way, status, type and name strings, a long time
     * value and two double amounts.
     */
    public static class OrderPayReturnDtosBean {

        private String payWay;
        private String payStatus;
        /**
         * payTime is a long and is stored as given, with no conversion.
         */
        private long payTime;
        private String payWayName;
        private double payTotal;
        private String payType;
        private double payMaxPrice;

        @Override
        public String toString() {
            // Lists all seven fields in declaration order. String fields are wrapped in single
            // quotes and numbers are not. For payWay "x" and payTotal 12.5, the output contains
            // payWay='x' and payTotal=12.5. A null string prints as 'null'.
            return "OrderPayReturnDtosBean{" +
                    "payWay='" + payWay + '\'' +
                    ", payStatus='" + payStatus + '\'' +
                    ", payTime=" + payTime +
                    ", payWayName='" + payWayName + '\'' +
                    ", payTotal=" + payTotal +
                    ", payType='" + payType + '\'' +
                    ", payMaxPrice=" + payMaxPrice +
                    '}';
        }

        public String getPayWayName() {
            return payWayName;
        }

        public void setPayWayName(String payWayName) {
            this.payWayName = payWayName;
        }

        public double getPayMaxPrice() {
            return payMaxPrice;
        }

        public void setPayMaxPrice(double payMaxPrice) {
            this.payMaxPrice = payMaxPrice;
        }

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public double getPayTotal() {
            return payTotal;
        }

        public void setPayTotal(double payTotal) {
            this.payTotal = payTotal;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }
    }
}
