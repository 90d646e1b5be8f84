/*
 * Holds one order line: goods_name, goods_price and goods_unit, plus maxNum, productCode, flow_no
 * and goods_unit_price, which are filled separately. The three-argument constructor sets only the
 * first three, so the rest stay null or 0 until their setters run.
 */
package com.sydavan.yunkufang.modle;

public class OrderInfoBean {
    private String goods_name;
    /**
     * goods_price and goods_unit_price are doubles, so a sum such as 0.1 + 0.2 gives
     * 0.30000000000000004 rather than 0.3. Round values before displaying or comparing them.
     */
    private double goods_price;
    private int  goods_unit;
    private int maxNum;   //限购的数量
    private String productCode;
    private String flow_no;
    private double goods_unit_price;

    public double getGoods_unit_price() {
        return goods_unit_price;
    }

    public void setGoods_unit_price(double goods_unit_price) {
        this.goods_unit_price = goods_unit_price;
    }

    public String getFlow_no() {
        return flow_no;
    }

    public void setFlow_no(String flow_no) {
        this.flow_no = flow_no;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    @Override
    public String toString() {
        // Prints only the first four fields. productCode, flow_no and goods_unit_price never
        // appear in this string.
        return "OrderInfoBean{" +
                "goods_name='" + goods_name + '\'' +
                ", goods_price=" + goods_price +
                ", goods_unit=" + goods_unit +
                ", maxNum=" + maxNum +
                '}';
    }
    //get set方法

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }

    public int getGoods_unit() {
        return goods_unit;
    }

    public void setGoods_unit(int goods_unit) {
        this.goods_unit = goods_unit;
    }
    //构造函数
    public OrderInfoBean(){
        super();
    }
    /**
     * Leaves maxNum at 0 and productCode, flow_no and goods_unit_price unset, so callers that rely
     * on them must call their setters afterwards.
     */
    public OrderInfoBean(String goods_name, double goods_price, int goods_unit) {
        this.goods_name = goods_name;
        this.goods_price = goods_price;
        this.goods_unit = goods_unit;
    }
}
