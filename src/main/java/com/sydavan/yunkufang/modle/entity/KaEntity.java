/*
 * Holds a total, kept as a String, and a list of coupon items. Each item has ids, price, serial,
 * name, description, type, expiry time and goods type as Strings, plus an int status that reads as
 * 0 when unset.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class KaEntity implements Serializable {
  public String total;

  public List<Item> list;

  public class Item   implements Serializable{
      public String coupon_id;
      public String price;
      public String coupon_sn;
      public String name;
      public String desc;
      public String type;
      /**
       * expiry_ts stays a raw String and is never parsed here.
       */
      public String expiry_ts;
      public String goods_type;
      public int status;

      /**
       * The item text covers coupon_id, price, coupon_sn, name and desc only.
       */
      @Override
      public String toString() {
          return "Item{" +
                  "coupon_id='" + coupon_id + '\'' +
                  ", price='" + price + '\'' +
                  ", coupon_sn='" + coupon_sn + '\'' +
                  ", name='" + name + '\'' +
                  ", desc='" + desc + '\'' +
                  '}';
      }
  }

    @Override
    public String toString() {
        return "KaEntity{" +
                "total='" + total + '\'' +
                ", list=" + list +
                '}';
    }
}
