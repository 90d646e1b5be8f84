/*
 * Holds a total and a list of order rows, with the same outer shape as CXEntity. Each inner Item
 * carries ids and timestamps as strings, status codes and counts as ints, and money as strings.
 * off_order_status and is_invoice carry the codes listed in their comments, while invoice_status,
 * num and payment_type have none. Nothing here validates any code.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class CXORDEREntity implements Serializable{
    public int total;
    public List<Item> list;
    
    @Override
    public String toString() {
        return "CXEntity{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }

    public class Item implements Serializable{
        public String order_id;
        public String order_number;
        public String create_ts;
        /**
         * off_order_status is an int, but is_invoice holds its codes as a string, so is_invoice
         * must be compared with equals against "0", "1" or "2", not against numbers.
         */
        public int off_order_status;// 5大状态 1待付款、2待使用、3待评价、4退款、5已完成。
        public String count_down_i;//主键名固定为count_down_i
        public String count_down_s;//值为全部待支付订单的截止日期之和
        public String project_id;//项目id
        public String project_name;//项目名称
        public String project_avatar_url;// 项目头像
        
        public String project_number;// 项目编号 
        public String end_ts;// 如果invoice_status为1的状态则end_ts不等于0
        public String sum_money;// 总价格
        public String is_invoice;// 0 不能开发票  1能开发票 2已开发票
        public int invoice_status;
        public int num;
        public int payment_type;
        public String price;
        
        @Override
        public String toString() {
            // Leaves out count_down_i, count_down_s, project_number, is_invoice, invoice_status,
            // num, payment_type and price.
            return "Item{" +
                    "project_name='" + project_name + '\'' +
                    ", project_id='" + project_id + '\'' +
                    ", project_avatar_url='" + project_avatar_url + '\'' +
                    ", off_order_status='" + off_order_status + '\'' +
                    ", sum_money='" + sum_money + '\'' +
                    ", order_id='" + order_id + '\'' +
                    ", create_ts='" + create_ts + '\'' +
                    ", order_number='" + order_number + '\'' +
                    ", end_ts='" + end_ts + '\'' +
                    '}';
        }
    }
}
