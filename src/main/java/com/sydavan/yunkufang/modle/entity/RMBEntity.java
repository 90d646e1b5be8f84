/*
 * Holds totals and a nested Profit block whose amounts are kept as strings; get_stock_num is the
 * only int and defaults to 0.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class RMBEntity implements Serializable {

    public String total_num;
    public Profit profit;
    public int get_stock_num;

    public class Profit implements Serializable {
        public String profit_today;
        public String profit_total;
        public String profit_plan;
        public String profit_get;

        @Override
        public String toString() {
            // profit_get is not printed.
            return "Profit{" +
                    "profit_today='" + profit_today + '\'' +
                    ", profit_total='" + profit_total + '\'' +
                    ", profit_plan='" + profit_plan + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // get_stock_num is not printed, and a null profit prints as profit=null.
        return "RMBEntity{" +
                "total_num='" + total_num + '\'' +
                ", profit=" + profit +
                '}';
    }
}
