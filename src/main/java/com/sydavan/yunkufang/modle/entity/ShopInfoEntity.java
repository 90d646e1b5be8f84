/*
 * Holds a store id, name and avatar URL.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class ShopInfoEntity implements Serializable {

    public String store_id;
    public String name;
    public String avatar_url;

    @Override
    public String toString() {
        // store_id is printed under the label id, so store_id "12" prints as
        // ShopInfoEntity{id='12', ...}.
        return "ShopInfoEntity{" +
                "id='" + store_id + '\'' +
                ", name='" + name + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                '}';
    }
}
