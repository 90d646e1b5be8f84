/*
 * Holds a user's profile as string fields only, so sex, birthday and create_ts keep whatever text
 * was stored and are never parsed or checked here.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {

    public String nickname;
    public String avatar_url;
    public String sex;
    public String signature;
    public String create_ts;
    public String realname;
    public String idcard;
    public String address;
    public String job;
    public String birthday;
    public String city_shop;
    public String mobile;

    @Override
    public String toString() {
        // Prints every field except mobile, and a null field shows as 'null' in quotes, for
        // example job='null'.
        return "UserInfoEntity{" +
                "nickname='" + nickname + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", sex='" + sex + '\'' +
                ", signature='" + signature + '\'' +
                ", create_ts='" + create_ts + '\'' +
                ", realname='" + realname + '\'' +
                ", idcard='" + idcard + '\'' +
                ", address='" + address + '\'' +
                ", job='" + job + '\'' +
                ", birthday='" + birthday + '\'' +
                ", city_shop='" + city_shop + '\'' +
                '}';
    }
}
