/*
 * Holds one address entry: name, address, mobile, an is_set int, address_id and two booleans,
 * is_change and is_check, that start false. toString shows only the first four.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AddrEntity implements Serializable {
    public String name;
    public String address;
    public String mobile;
    public int is_set;
    public String address_id;
    public boolean is_change;
    
    @Override
    public String toString() {
        return "AddrEntity{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", mobile='" + mobile + '\'' +
                ", is_set=" + is_set +
                '}';
    }

    /**
     * Declared after toString but still a plain field, and never included in the printed text.
     */
    public boolean is_check;// 手机端选中的地址
}
