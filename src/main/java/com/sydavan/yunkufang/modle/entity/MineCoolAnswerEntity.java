/*
 * One page of the user's own forum answers (forum-posts/mylist): total, the number of answers the
 * user has given, and list, the threads answered, each a MineCoolRecordEntity with its posts. The
 * answer screen feeds list straight into the same adapter as the history screen, so list is an
 * ArrayList of MineCoolRecordEntity.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class MineCoolAnswerEntity implements Serializable {
    private int total;
    private ArrayList<MineCoolRecordEntity> list;

    public int getTotal() {
        return total;
    }

    public ArrayList<MineCoolRecordEntity> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "MineCoolAnswerEntity{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }
}
