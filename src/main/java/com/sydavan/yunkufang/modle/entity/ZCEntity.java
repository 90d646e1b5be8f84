/*
 * Holds ticket and stock figures, the is_move flag and store_id, all as Strings. is_move is text,
 * so it is compared as a String rather than a boolean, and toString prints all six fields.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class ZCEntity implements Serializable {

    public String get_thq; //	可领取贴花券总数(当有线下提供贴花码时，会有领取贴花券)
    public String sale_thq; //	可兑换服务的数量(保留字段)
    public String use_thq; //	可使用的贴花券总数
    public String get_stock; //	可领取账面价值(保留字段)
    public String is_move; //	是否可以提现 Y=可以 , N=不可以 (保留字段)
    public String store_id; //	上级商户ID


    @Override
    public String toString() {
        return "ZCEntity{" +
                "get_thq='" + get_thq + '\'' +
                ", sale_thq='" + sale_thq + '\'' +
                ", use_thq='" + use_thq + '\'' +
                ", get_stock='" + get_stock + '\'' +
                ", is_move='" + is_move + '\'' +
                ", store_id='" + store_id + '\'' +
                '}';
    }
}
