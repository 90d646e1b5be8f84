/*
 * Holds a page of points voucher holdings: total is the overall count and list the entries. Each
 * Item links a points record, a voucher supply and a project, and carries per-row action flags.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class MyThpzEntity implements Serializable {
    public int total;
    public List<Item> list;

    public class Item implements Serializable{
        public String operate_id;//拾积分ID
        public String detail_id;//拾积分详情ID
        public String sale_voucher_id;//品赏券供货ID
        public String goods_avatar_url;//品赏券项目主图URL
        public String goods_name;//品赏券名称
        public String voucher_desc;//品赏券描述
        public String project_id;//项目ID
        public String project_sn;//项目sn
        public String review_id;//评论ID
        public String price;//回售金额
        /**
         * shipping_status is text, so match '0', '1' and '2' as strings.
         */
        public String shipping_status;// 发货状态 0可发货 1已发货 2已还款
        public String give_phone;//已转赠手机尾号
        public String is_review;//是否可评论 0不可 1可以
        /**
         * count is a string even though it is a quantity; parse it before any arithmetic.
         */
        public String count;//品赏券数量
        public String avatar_url;//转赠人头像
        public String name;//转赠人名称
        public String create_ts;//购买时间
        /**
         * button_status and the can_ flags are ints, unlike the string flags above, and read 0
         * (hidden or not allowed) when absent.
         */
        public int button_status;// 按钮状态 0不显示 1显示
        /**
         * can_use, can_sale and can_give are separate fields, so one item may allow any mix of
         * use, resale and gift.
         */
        public int can_use;//（1可使用，0不可使用）
        public int can_sale;//（1可回售，0不可回售）
        public int can_give;//（1可赠送，0不可赠送）
        @Override
        public String toString() {
            // Leaves out create_ts and all the int flags, so logs do not show which actions an
            // item allows.
            return "Item{" +
                    "operate_id='" + operate_id + '\'' +
                    ", detail_id='" + detail_id + '\'' +
                    ", sale_voucher_id='" + sale_voucher_id + '\'' +
                    ", goods_avatar_url='" + goods_avatar_url + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", voucher_desc='" + voucher_desc + '\'' +
                    ", project_id='" + project_id + '\'' +
                    ", project_sn='" + project_sn + '\'' +
                    ", review_id='" + review_id + '\'' +
                    ", price='" + price + '\'' +
                    ", shipping_status='" + shipping_status + '\'' +
                    ", give_phone='" + give_phone + '\'' +
                    ", is_review='" + is_review + '\'' +
                    ", count='" + count + '\'' +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Also labels its output CXEntity, so log lines look the same as those from MyJXQEntity.
        return "CXEntity{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }
}
