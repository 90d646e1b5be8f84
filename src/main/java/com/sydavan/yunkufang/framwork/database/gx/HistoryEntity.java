/*
 * Serializable holder for one search-history row: its position number and its content text, both
 * printed by toString.
 */
package com.sydavan.yunkufang.framwork.database.gx;

import java.io.Serializable;

public class HistoryEntity implements Serializable {
    public int position;
    public String content;

    @Override
    public String toString() {
        return "HistoryEntity{" +
                "position=" + position +
                ", content='" + content + '\'' +
                '}';
    }
}
