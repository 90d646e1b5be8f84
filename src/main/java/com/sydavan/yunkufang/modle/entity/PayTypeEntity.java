/*
 * Describes one payment option: its type code, two availability flags, and a data block with the
 * balance, name and amount to pay.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class PayTypeEntity implements Serializable {
    public int is_use;//是否可用 0不可 1可使用
    /**
     * type is a string, so compare it against '10', '11' or '12' as text.
     */
    public String type;//付款方式 余额 10 微信 11  支付宝 12
    /**
     * is_use and status both carry 0 or 1 and are separate fields; both default to 0, meaning not
     * usable.
     */
    public int status;//可否使用 0不可 1可使用
    public DataItem data;

    public class DataItem implements Serializable {
        public String surplus_money;
        public String name;
        public String pay_money;

        @Override
        public String toString() {
            return "DataItem{" +
                    "surplus_money='" + surplus_money + '\'' +
                    ", name='" + name + '\'' +
                    ", pay_money='" + pay_money + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Labels its output PayTypeItem and leaves out is_use.
        return "PayTypeItem{" +
                "type='" + type + '\'' +
                ", status=" + status +
                ", data=" + data +
                '}';
    }
}
