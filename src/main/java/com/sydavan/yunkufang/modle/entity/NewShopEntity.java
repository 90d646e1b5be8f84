/*
 * Holds the home page's store and new goods sections, each with a count and a list. StoreEntity
 * and GoodEntity each declare their own Item, so NewShopEntity.StoreEntity.Item and
 * NewShopEntity.GoodEntity.Item are different types despite the shared name. All nested types are
 * non-static inner classes bound to their enclosing instance.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页商家和新品
 */

public class NewShopEntity implements Serializable {
    //商家
    public StoreEntity store_data;
    //商品
    public GoodEntity goods_data;

    public class StoreEntity implements Serializable{
        /**
         * count is taken as given and is not tied to the list size here.
         */
        public int count;
        /**
         * list is declared as ArrayList rather than List, so any value stored in it must be that
         * concrete type.
         */
        public ArrayList<Item> list;

        public class Item implements Serializable {
            public String category_name;
            public String avatar_url;
            /**
             * score is a string, so ratings must be parsed before sorting or comparing.
             */
            public String score;//评分
            public String id;//门店ID
            public String name;//门店名称

            @Override
            public String toString() {
                // Leaves out name.
                return "Item{" +
                        "category_name='" + category_name + '\'' +
                        ", avatar_url='" + avatar_url + '\'' +
                        ", score='" + score + '\'' +
                        ", id='" + id + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            // Labels store output GoodEntity, so the store and goods sections look alike in logs.
            return "GoodEntity{" +
                    "count=" + count +
                    ", list=" + list +
                    '}';
        }
    }

    public class GoodEntity implements Serializable{
        public int count;
        public List<Item> list;

        public class Item implements Serializable {
            public String join_num;
            public String name;
            public String price;
            public String id;
            public String avatar_url;
            public String ratio_content;

            @Override
            public String toString() {
                // Leaves out ratio_content.
                return "Item{" +
                        "join_num='" + join_num + '\'' +
                        ", name='" + name + '\'' +
                        ", price='" + price + '\'' +
                        ", id='" + id + '\'' +
                        ", avatar_url='" + avatar_url + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            return "GoodEntity{" +
                    "count=" + count +
                    ", list=" + list +
                    '}';
        }
    }


}
