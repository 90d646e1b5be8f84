/*
 * Groups project, repayment and tip data into three nested inner classes. Unlike most holders in
 * this package it does not implement Serializable, and neither do its nested types. is_overdue and
 * num are ints that default to 0.
 */
package com.sydavan.yunkufang.modle.entity;

public class SQDetailEntity {

    public ProjectInfo project_info;
    public RepayInfo repay_info;
    public Tip tips;

    public class Tip{
        public String content;
    }

    public class ProjectInfo{
        public String project_id;
        public String project_sn;
        public String goods_avatar_url;
        public String goods_name;
        public String price;
        public String voucher_desc;
        public String status;
        public int is_overdue;
    }

    public class RepayInfo{
        public String ali_account;
        public String sum_price;
        public int num;

    }

}
