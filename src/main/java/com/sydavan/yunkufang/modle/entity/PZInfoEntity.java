/*
 * Gathers a voucher detail view from five parts: seller, goods, sale, current user and reward.
 * Prices here are doubles, unlike the string prices in the other classes, so they print in Java's
 * double form, such as 12.5.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class PZInfoEntity implements Serializable {
    public SellEntity sell;
    public GoodEntity goods;
    public SaleEntity sale;//发售
    public UserEntity user;
    /**
     * reward is not included in the top-level toString.
     */
    public Reward reward;

    @Override
    public String toString() {
        return "PZInfoEntity{" +
                "sell=" + sell +
                ", goods=" + goods +
                ", sale=" + sale +
                ", user=" + user +
                '}';
    }

    public class SellEntity implements Serializable {
        public String avatar_url;
        public String mobile;
        public String name;

        @Override
        public String toString() {
            return "SellEntity{" +
                    "name='" + name + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", avatar_url='" + avatar_url + '\'' +
                    '}';
        }
    }

    public class GoodEntity implements Serializable {
        public String name;
        public String project_sn;
        public String avatar_url;
        public String desc;
        /**
         * price is a double, so values such as 0.1 are not held exactly; format it before display.
         */
        public double price;

        @Override
        public String toString() {
            // Leaves out desc.
            return "GoodEntity{" +
                    "name='" + name + '\'' +
                    ", project_sn='" + project_sn + '\'' +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", price=" + price +
                    '}';
        }
    }

    public class SaleEntity implements Serializable {
        /**
         * num is an int and reads 0 when absent.
         */
        public int num;
        public double price;

        @Override
        public String toString() {
            return "SaleEntity{" +
                    "num=" + num +
                    ", price=" + price +
                    '}';
        }
    }

    public class UserEntity implements Serializable {
        public String mobile;

        @Override
        public String toString() {
            return "UserEntity{" +
                    "mobile='" + mobile + '\'' +
                    '}';
        }
    }

    public class Reward implements Serializable {
        /**
         * stock is an int and reads 0 when the reward part is present but the value is missing.
         */
        public int stock;

        @Override
        public String toString() {
            return "Reward{" +
                    "stock=" + stock +
                    '}';
        }
    }
}
