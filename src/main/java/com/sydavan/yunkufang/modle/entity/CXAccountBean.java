/*
 * Keeps account figures in private fields with plain accessors: total_num, draw_num and max_money
 * as strings, and draw_status and charge_percent as ints. The class comment gives the meaning of
 * draw_status values 0, 1 and 2, but no setter checks the range, so setDraw_status(5) is stored as
 * is.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CXAccountBean implements Serializable{
    /**
     * total_num  总收益
     * draw_num  可提现收益
     * draw_status 0 ,1 ,2   0为没开通,2为已开通,1为开通中,默认为0
     * charge_percent 手续费
     * max_money 是否显示“钱包”
     *
     */

    private String total_num;
    private String draw_num;
    /**
     * When never set, this reads 0, which matches the default named in the comment above.
     */
    private int draw_status;
    /**
     * charge_percent is an int while the amounts are strings, so any fee calculation must parse
     * total_num or draw_num first.
     */
    private int charge_percent;
    private String max_money;

    public String getMax_money() {
        return max_money;
    }

    public void setMax_money(String max_money) {
        this.max_money = max_money;
    }

    public int getCharge_percent() {
        return charge_percent;
    }

    public void setCharge_percent(int charge_percent) {
        this.charge_percent = charge_percent;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getDraw_num() {
        return draw_num;
    }

    public void setDraw_num(String draw_num) {
        this.draw_num = draw_num;
    }

    public int getDraw_status() {
        return draw_status;
    }

    public void setDraw_status(int draw_status) {
        this.draw_status = draw_status;
    }

    @Override
    public String toString() {
        // Leaves max_money out of the printed text.
        return "CXAccountBean{" +
                "total_num='" + total_num + '\'' +
                ", draw_num='" + draw_num + '\'' +
                ", draw_status=" + draw_status +
                ", charge_percent=" + charge_percent +
                '}';
    }
}
