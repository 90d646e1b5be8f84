/*
 * Mixes String counts with typed numbers: open_withdraw is a boolean, charge_percent and
 * draw_status are ints, and max_money is a long, all of which default to false or 0.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class FBEntity  implements Serializable {


    public String total_num;
    public String draw_num;
    public boolean open_withdraw;
    public String draw_explain;
    public String draw_explain_next;
    public int charge_percent;
    public int draw_status;
    public long max_money;

    /**
     * The output covers the two counts and the three numeric fields but not open_withdraw or the
     * two explain strings.
     */
    @Override
    public String toString() {
        return "FBEntity{" +
                "total_num='" + total_num + '\'' +
                ", draw_num='" + draw_num + '\'' +
                ", charge_percent=" + charge_percent +
                ", draw_status=" + draw_status +
                ", max_money=" + max_money +
                '}';
    }
}
