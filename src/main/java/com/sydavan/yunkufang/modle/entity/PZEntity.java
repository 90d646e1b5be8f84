/*
 * Holds a list of voucher holdings. Each Item carries project and goods data, a per-voucher price
 * and a count, and a ButtonEntity whose flags decide which actions show.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class PZEntity implements Serializable {
    public List<Item> list;

    public class Item implements Serializable {

        /**
         * 	project_id	string	项目id
         * 	project_sn	string	项目号
         * 	sale_id	string	品赏券供货Id
         * 	user_id	string	mobile
         * 	voucher_desc	string	品赏券描述
         * 	goods_avatar_url	string	商品头像链接
         * 	goods_name	string	商品名称
         * 	price	string	价格
         * 	count	int	品赏券数量
         * 	button {

         * 	button_give	int	赠送按钮状态 0不显示 1显示
         * 	button_repay	int	还款按钮状态 0不显示 1显示
         * 	button_use	int	使用按钮状态 0不显示 1显示
         * 	button_change	int	兑换按钮状态 0不显示 1显示
         * 	}
         *
         *
         */
        public ButtonEntity button;
        /**
         * Per the note above, user_id carries a mobile value.
         */
        public String user_id;
        public String project_id;//项目id
        public String sale_id;//品赏券供货id
        public String project_sn;//项目号
        public String voucher_desc;//品赏券描述
        public String goods_avatar_url;//商品头像链接
        public String goods_name;
        /**
         * price is per voucher and count the number held, so a total is price times count: '50.00'
         * with count 3 gives 150.00 once parsed.
         */
        public String price;//每张品赏券的価格
        public int count;//会有几张品赏券

        /**
         * message holds the points type as text, one of '1', '2' or '3'.
         */
        public String message;//拾积分类型 1，2，3


        /**
         * ButtonEntity is an inner class of Item, so each instance belongs to one Item; its four
         * int flags default to 0, meaning hidden.
         */
        public class ButtonEntity implements Serializable {
            /**
             *             "button_give": 1,  //赠送按钮状态 0不显示 1显示
             "button_repay": 0, //还款按钮状态 0不显示 1显示
             "button_use": 0,//使用按钮状态 0不显示 1显示
             "button_change": 0,//兑换按钮状态 0不显示 1显示
             */

            public int button_give;
            public int button_repay;
            public int button_use;
            public int button_change;
        }

        @Override
        public String toString() {
            // Prints button through ButtonEntity, which has no toString, so it shows Object's
            // default form; message is left out.
            return "Item{" +
                    "user_id='" + user_id + '\'' +
                    ", project_id='" + project_id + '\'' +
                    ", sale_id='" + sale_id + '\'' +
                    ", project_sn='" + project_sn + '\'' +
                    ", voucher_desc='" + voucher_desc + '\'' +
                    ", goods_avatar_url='" + goods_avatar_url + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", price='" + price + '\'' +
                    ", count=" + count +
                    ", button=" + button +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "PZEntity{" +
                "list=" + list +
                '}';
    }
}
