/*
 * Holds a user_list with one mobile field, plus to_list and form_list of goods entries. ToListItem
 * and FormListItem share the same seven fields, and FormListItem adds count_desc. All three nested
 * types are non-static inner classes bound to a ZHEntity, so none can be created without one.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class ZHEntity implements Serializable {
    public UserList user_list;
    /**
     * to_list and form_list are separate lists; nothing here links an entry in one to an entry in
     * the other.
     */
    public List<ToListItem> to_list;
    public List<FormListItem> form_list;

    @Override
    public String toString() {
        // Prints form_list, to_list and user_list, the reverse of declaration order.
        return "ZHEntity{" +
                "form_list=" + form_list +
                ", to_list=" + to_list +
                ", user_list=" + user_list +
                '}';
    }

    public class UserList implements Serializable {
        public String mobile;

        @Override
        public String toString() {
            return "UserList{" +
                    "mobile='" + mobile + '\'' +
                    '}';
        }
    }

    public class ToListItem implements Serializable {
        public String project_sn;
        public String voucher_desc;
        public String goods_avatar_url;
        public String goods_name;
        public String project_id;
        public String price;
        /**
         * An int defaulting to 0, unlike price, which stays a String.
         */
        public int count;

        @Override
        public String toString() {
            return "ToListItem{" +
                    "project_sn='" + project_sn + '\'' +
                    ", voucher_desc='" + voucher_desc + '\'' +
                    ", goods_avatar_url='" + goods_avatar_url + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", project_id='" + project_id + '\'' +
                    ", price='" + price + '\'' +
                    ", count=" + count +
                    '}';
        }
    }

    public class FormListItem implements Serializable {
        public String project_sn;
        public String voucher_desc;
        public String goods_avatar_url;
        public String goods_name;
        public String project_id;
        public String price;
        public int count;
        /**
         * Not printed by toString, so log lines show count but not this text.
         */
        public String count_desc;

        @Override
        public String toString() {
            return "FormListItem{" +
                    "project_sn='" + project_sn + '\'' +
                    ", voucher_desc='" + voucher_desc + '\'' +
                    ", goods_avatar_url='" + goods_avatar_url + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", project_id='" + project_id + '\'' +
                    ", price='" + price + '\'' +
                    ", count=" + count +
                    '}';
        }
    }
}
