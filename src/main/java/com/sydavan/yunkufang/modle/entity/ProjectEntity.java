/*
 * Groups seller, delivery address, goods, user and reward data into one serializable holder. All
 * values live in public fields with no checks, so readers must handle nulls themselves. Each
 * nested type is a non-static inner class, so creating one needs an enclosing ProjectEntity
 * (outer.new GoodInfo()), and each instance keeps a reference to that outer object.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class ProjectEntity implements Serializable {

    public SellEntity sell;
    public AddrBean address;
    public GoodInfo goods;
    public User user;
    /**
     * Resolves to the nested RewardEntity below, not the top-level class of the same name in this
     * package, because a member type shadows it here.
     */
    public RewardEntity reward;
    public int is_no_pay_order;

    public class RewardEntity implements Serializable{
        public int gold;
        public int stock;
    }

    public class SellEntity implements Serializable{
        public String name;
        public String mobile;
        public String avatar_url;
    }

    public class AddrBean implements Serializable{

        public String address_id;

        public String consignee;

        public String deliver_mobile;

        public String address;

        public String address_area;

        @Override
        public String toString() {
            return "AddrBean{" +
                    "address_id='" + address_id + '\'' +
                    ", consignee='" + consignee + '\'' +
                    ", deliver_mobile='" + deliver_mobile + '\'' +
                    ", address='" + address + '\'' +
                    ", address_area='" + address_area + '\'' +
                    '}';
        }
    }

    public class GoodInfo implements Serializable {
        public String name;
        public String price;
        public String sale_num;
        public String avatar_url;
        public String desc;
        public String copies;
        public String project_sn;
    }

    public class User implements Serializable {
        public String mobile;
    }
}
