/*
 * Describes one entry with an id, intro, name and avatar address plus vote and amount figures, all
 * public Strings, even the is_vote flag. toString prints every field quoted in declaration order,
 * so an unset one shows as 'null'.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class GxComEntity implements Serializable {


    public String id;
    public String intro;
    public String name;
    public String avatar_url;

    public String votes_num;
    public String input_thq;
    public String get_stock;
    public String get_thq;
    public String is_vote;

    @Override
    public String toString() {
        return "GxComEntity{" +
                "id='" + id + '\'' +
                ", intro='" + intro + '\'' +
                ", name='" + name + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", votes_num='" + votes_num + '\'' +
                ", input_thq='" + input_thq + '\'' +
                ", get_stock='" + get_stock + '\'' +
                ", get_thq='" + get_thq + '\'' +
                ", is_vote='" + is_vote + '\'' +
                '}';
    }
}
