/*
 * Bundles a list of AddrEntity with one GGInfoEntity. toString relies on each value's own toString
 * and prints null for whichever is unset.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class AddrEntityInfo implements Serializable {
    public List<AddrEntity> list;
    public GGInfoEntity info;

    @Override
    public String toString() {
        return "AddrEntityInfo{" +
                "list=" + list +
                ", info=" + info +
                '}';
    }
}
