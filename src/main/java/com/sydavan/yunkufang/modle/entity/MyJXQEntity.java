/*
 * Holds a list of purchase records with a total count; each Item carries project, buyer and price
 * data as strings.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class MyJXQEntity implements Serializable {
    /**
     * total is taken as given and is never checked against list.size() in this class.
     */
    public int total;
    public List<Item> list;

    public class Item implements Serializable{
        public String order_id	;//订单id
        public String project_id;//项目id
        public String project_sn;//项目sn
        public String mobile;//手机号
        public String name;//商户或用户名称
        public String avatar_url;//头像URL
        public String buy_count;//进销权数量(起购)
        public String gold_price;//进销权单价
        /**
         * is_gold is the text '0' or '1', so test it with equals, not ==.
         */
        public String is_gold;//是否创新权 0否 1是
        public String date;//起购日期
        public String is_self;//是否自己拿货0否1是

        @Override
        public String toString() {
            // Leaves out order_id, buy_count, gold_price, date and is_self.
            return "Item{" +
                    "project_id='" + project_id + '\'' +
                    ", project_sn='" + project_sn + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", name='" + name + '\'' +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", is_gold='" + is_gold + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Labels its output CXEntity, so search logs for that name.
        return "CXEntity{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }
}
