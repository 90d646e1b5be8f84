/*
 * Carries five public strings that are read and written directly, with no accessors. Being
 * Serializable, it can be passed whole where Java serialization is used, and toString prints every
 * field.
 */
package com.sydavan.yunkufang.modle;

import java.io.Serializable;

@SuppressWarnings("serial")
public class UserBean implements Serializable {
    public String room_name;
    public String room_type;
    public String name;
    public String number;
    public String room_img;

    @Override
    public String toString() {
        return "UserBean{" +
                "room_name='" + room_name + '\'' +
                ", room_type='" + room_type + '\'' +
                ", name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", room_img='" + room_img + '\'' +
                '}';
    }
}
