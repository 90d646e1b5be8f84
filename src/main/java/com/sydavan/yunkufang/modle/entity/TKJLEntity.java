/*
 * Wraps a list of repayment Item records, each holding project, goods and price strings. Item is a
 * non-static inner class, so one can only be created through an enclosing TKJLEntity.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class TKJLEntity implements Serializable {

    public List<Item> list;


    public class Item implements Serializable {
        public String  project_sn;
        public String  voucher_desc;
        public String  goods_avatar_url;
        public String  goods_name;
        public String  project_id;
        public String  price;
        public String  id;  //还款ID
        /**
         * repay_num is a string and is the one field that toString leaves out.
         */
        public String  repay_num ;

        @Override
        public String toString() {
            return "Item{" +
                    "project_sn='" + project_sn + '\'' +
                    ", voucher_desc='" + voucher_desc + '\'' +
                    ", goods_avatar_url='" + goods_avatar_url + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", project_id='" + project_id + '\'' +
                    ", price='" + price + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }

}
