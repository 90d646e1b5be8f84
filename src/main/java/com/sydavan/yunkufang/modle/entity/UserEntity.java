/*
 * Holds a user's identity, token and contact strings.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class UserEntity implements Serializable {
    public String user_id;
    public String nickname;
    public String avatar_url;
    public String signature;
    public String token;
    public String mobile;
    /**
     * sign_key and code sit alongside token but are set and read separately, and nothing here ties
     * them together.
     */
    public String sign_key;
    public String code;

    @Override
    public String toString() {
        // Prints six fields including token; sign_key and code are not included.
        return "UserEntity{" +
                "user_id='" + user_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", signature='" + signature + '\'' +
                ", token='" + token + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
