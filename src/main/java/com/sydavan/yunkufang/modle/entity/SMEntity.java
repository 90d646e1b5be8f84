/*
 * Holds a tips string, store and sale values, and a nested UserInfo in to_user_info; UserInfo is
 * an inner class that needs an enclosing SMEntity.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class SMEntity implements Serializable {

    public String tips;
    public UserInfo to_user_info;
    public String sale_thq;
    public String store_id;

    public class UserInfo implements Serializable {
        public String user_id;
        public String nickname;
        public String mobile;
        public String avatar_url;
    }
}
