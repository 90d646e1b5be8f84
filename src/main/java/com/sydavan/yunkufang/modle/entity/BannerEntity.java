/*
 * Groups three lists: rotate and market hold ImgEntity, and red_package holds HDItem, whose only
 * field is an int status. toString covers rotate and market but leaves out red_package. HDItem is
 * an inner class, so it needs an enclosing BannerEntity.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class BannerEntity implements Serializable{
    public List<ImgEntity> rotate;
    public List<ImgEntity> market;
    public List<HDItem> red_package;

    @Override
    public String toString() {
        return "BannerEntity{" +
                "rotate=" + rotate +
                ", market=" + market +
                '}';
    }
    
    public class HDItem implements Serializable {
        public int status;

        @Override
        public String toString() {
            return "HDItem{" +
                    "status=" + status +
                    '}';
        }
    }
}
