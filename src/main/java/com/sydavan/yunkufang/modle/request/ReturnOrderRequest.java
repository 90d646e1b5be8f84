/*
 * Describes a return for one flow_no and orgcode as two lists: returnProductDtos holds product
 * lines and returnOrderPayDtos holds payment lines. Both nested bean types are static, so unlike
 * the entity inner classes they can be built without an outer instance. The lists are stored and
 * returned as the same references, so changes a caller makes after setting them show up in this
 * request. No code here checks that the product and payment figures agree.
 */
package com.sydavan.yunkufang.modle.request;

import java.util.List;

public class ReturnOrderRequest {
    private String flow_no;
    private String orgcode;
    /**
     * Stays null until setReturnProductDtos is called; toString then prints null.
     */
    private List<ReturnProductDtosBean> returnProductDtos;
    private List<ReturnOrderPayDtosBean> returnOrderPayDtos;

    @Override
    public String toString() {
        // Each list prints through its beans' toString, so one call logs every line of the return.
        return "ReturnOrderRequest{" +
                "flow_no='" + flow_no + '\'' +
                ", orgcode='" + orgcode + '\'' +
                ", returnProductDtos=" + returnProductDtos +
                ", returnOrderPayDtos=" + returnOrderPayDtos +
                '}';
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

    public List<ReturnProductDtosBean> getReturnProductDtos() {
        return returnProductDtos;
    }

    /**
     * Stores the given list itself; passing null clears the field.
     */
    public void setReturnProductDtos(List<ReturnProductDtosBean> returnProductDtos) {
        this.returnProductDtos = returnProductDtos;
    }

    public List<ReturnOrderPayDtosBean> getReturnOrderPayDtos() {
        return returnOrderPayDtos;
    }

    /**
     * Stores the given list itself rather than a copy; passing null clears the field.
     */
    public void setReturnOrderPayDtos(List<ReturnOrderPayDtosBean> returnOrderPayDtos) {
        this.returnOrderPayDtos = returnOrderPayDtos;
    }

    /**
     * Static nested bean for one returned product. All four values are Strings, so returnprice and
     * returncount need parsing before any arithmetic.
     */
    public static class ReturnProductDtosBean {

        private String productCode;
        private String returnprice;
        private String returncount;
        private String proreturnreceivable;

        @Override
        public String toString() {
            // Prints all four fields in declaration order, with each value in quotes.
            return "ReturnProductDtosBean{" +
                    "productCode='" + productCode + '\'' +
                    ", returnprice='" + returnprice + '\'' +
                    ", returncount='" + returncount + '\'' +
                    ", proreturnreceivable='" + proreturnreceivable + '\'' +
                    '}';
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getReturnprice() {
            return returnprice;
        }

        public void setReturnprice(String returnprice) {
            this.returnprice = returnprice;
        }

        public String getReturncount() {
            return returncount;
        }

        public void setReturncount(String returncount) {
            this.returncount = returncount;
        }

        public String getProreturnreceivable() {
            return proreturnreceivable;
        }

        public void setProreturnreceivable(String proreturnreceivable) {
            this.proreturnreceivable = proreturnreceivable;
        }
    }

    /**
     * Static nested bean for one payment line. All four values, returnpaytotal and returnvalue
     * included, are Strings with no format checked.
     */
    public static class ReturnOrderPayDtosBean {

        private String returnpayway;
        private String returnpaytotal;
        private String returncoupon;
        private String returnvalue;

        @Override
        public String toString() {
            // Prints all four fields in declaration order; unset fields print as 'null' inside the
            // quotes.
            return "ReturnOrderPayDtosBean{" +
                    "returnpayway='" + returnpayway + '\'' +
                    ", returnpaytotal='" + returnpaytotal + '\'' +
                    ", returncoupon='" + returncoupon + '\'' +
                    ", returnvalue='" + returnvalue + '\'' +
                    '}';
        }

        public String getReturnpayway() {
            return returnpayway;
        }

        public void setReturnpayway(String returnpayway) {
            this.returnpayway = returnpayway;
        }

        public String getReturnpaytotal() {
            return returnpaytotal;
        }

        public void setReturnpaytotal(String returnpaytotal) {
            this.returnpaytotal = returnpaytotal;
        }

        public String getReturncoupon() {
            return returncoupon;
        }

        public void setReturncoupon(String returncoupon) {
            this.returncoupon = returncoupon;
        }

        public String getReturnvalue() {
            return returnvalue;
        }

        public void setReturnvalue(String returnvalue) {
            this.returnvalue = returnvalue;
        }
    }
}
