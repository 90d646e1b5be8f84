/*
 * Carries the main user profile as public string fields, covering identity, avatar, phone, linked
 * store and auth flag, plus a money value. Every field is null until filled.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class MainEntity implements Serializable {
    public String user_id;
    public String nickname;
    public String avatar_url;
    public String mobile;
    public String store_id;
    public String is_auth;

    public String money;

    @Override
    public String toString() {
        // Prints only the identity and store fields; is_auth and money are left out of the log
        // text.
        return "MainEntity{" +
                "user_id='" + user_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", mobile='" + mobile + '\'' +
                ", store_id='" + store_id + '\'' +
                '}';
    }
}
