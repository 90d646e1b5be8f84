/*
 * Wraps a TipEntity of five int counters, each 0 until set; tip_num itself is null until assigned.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class TipNumEntity implements Serializable{

    public TipEntity tip_num;

    public class TipEntity implements Serializable {
        public int all_num;
        public int no_pay_num;
        public int no_send_num;
        public int no_receive_sum;
        public int no_repay_num;

        @Override
        public String toString() {
            // Prints four counters; no_repay_num is not included.
            return "TipEntity{" +
                    "all_num=" + all_num +
                    ", no_pay_num=" + no_pay_num +
                    ", no_send_num=" + no_send_num +
                    ", no_receive_sum=" + no_receive_sum +
                    '}';
        }
    }
}
