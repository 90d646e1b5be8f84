/*
 * Holds a user id, nickname, head icon and mobile as strings.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class UserPhoneEntity implements Serializable {

    public String user_id;
    public String nickname;
    public String head_icon;
    public String mobile;
}
