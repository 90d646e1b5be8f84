/*
 * Holds counts and picture strings for two groups plus a list of ImgItem entries. back_num and
 * goods_num are stored separately and are not computed from list.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class ShopImgEntity implements Serializable {

    public int back_num;
    public int goods_num;
    public String back_pic ;
    public String goods_pic ;
    public List<ImgItem> list;

    @Override
    public String toString() {
        // Prints every field, and the list prints each ImgItem in the form ImgItem{id=3, type=1,
        // url='a.png'}.
        return "ShopImgEntity{" +
                "back_num=" + back_num +
                ", goods_num=" + goods_num +
                ", back_pic='" + back_pic + '\'' +
                ", goods_pic='" + goods_pic + '\'' +
                ", list=" + list +
                '}';
    }

    public class ImgItem implements Serializable{
        public int id;
        public int type;
        public String url;

        @Override
        public String toString() {
            return "ImgItem{" +
                    "id=" + id +
                    ", type=" + type +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
