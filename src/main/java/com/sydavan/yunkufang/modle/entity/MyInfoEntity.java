/*
 * Gathers what a personal-center screen needs into three parts: user for the account, store for
 * the linked shop with its auth and ban state, and centre for message counts and red-dot flags.
 * Each part is a separate inner class, and any part is null if it was never set. Innovate groups
 * rights and voucher counts as primitive ints, which read 0 when absent.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class MyInfoEntity implements Serializable {
    public User user;
    public Store store;
    public Center centre;

    public class User implements Serializable {
        public String user_id;
        public String nickname;
        public String avatar_url;
        public String mobile;
        /**
         * is_sign is an int, unlike the string fields beside it, so it defaults to 0.
         */
        public int is_sign;

        @Override
        public String toString() {
            return "User{" +
                    "user_id='" + user_id + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", mobile='" + mobile + '\'' +
                    '}';
        }
    }

    public class Store implements Serializable {
        /**
         * is_auth is an int here, while MainEntity keeps a field of the same name as a string, so
         * the two are compared differently.
         */
        public int is_auth;
        public String store_id;
        /**
         * Under the 1-means-banned rule, any other value, including the default 0, reads as not
         * banned.
         */
        public int bans_status;//封禁状态 1封禁

        @Override
        public String toString() {
            return "Store{" +
                    "is_auth=" + is_auth +
                    ", store_id='" + store_id + '\'' +
                    '}';
        }
    }

    public class Center implements Serializable {
        /**
         * number and is_tips carry the same kind of values as MsgStateEntity, but as ints rather
         * than strings.
         */
        public int number;
        public int is_tips;
        public int my_num;//个人中心我的图标 1 红点 0 无需展示

        @Override
        public String toString() {
            return "Center{" +
                    "number=" + number +
                    ", is_tips=" + is_tips +
                    ", my_num=" + my_num +
                    '}';
        }
    }

    public class Innovate implements Serializable {
        public int innovate_project_count; // int 创新权数量
        /**
         * innovate_order is an int amount, so it can hold whole yuan only, never a fraction.
         */
        public int innovate_order;// int 创新权收益额(单位：元)
        public int innovate_sale_count;// int 创新权售卖数量
        public int innovate_voucher_count;// int 创新权总数

        public int innovate_account;//int 创新权可用数量
        public int voucher_have_count;// int 拥有品赏券数量
        public int voucher_give_count;// int 赠送品赏券数量

        @Override
        public String toString() {
            return "Innovate{" +
                    "innovate_project_count=" + innovate_project_count +
                    ", innovate_order=" + innovate_order +
                    ", innovate_sale_count=" + innovate_sale_count +
                    ", innovate_voucher_count=" + innovate_voucher_count +
                    ", innovate_account=" + innovate_account +
                    ", voucher_have_count=" + voucher_have_count +
                    ", voucher_give_count=" + voucher_give_count +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Prints the three parts through their own toString; a part that is null prints as null.
        return "MyInfoEntity{" +
                "user=" + user +
                ", store=" + store +
                ", centre=" + centre +
                '}';
    }
}
