/*
 * Pairs a public id and name string. It is Serializable, and toString quotes both, printing 'null'
 * for either when unset.
 */
package com.sydavan.yunkufang.modle;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ZYEntity implements Serializable{
    public String id;
    public String name;

    @Override
    public String toString() {
        return "ZYEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
