/*
 * A serializable holder for one row of the pt history table, carrying its position number and text
 * content.
 */
package com.sydavan.yunkufang.framwork.database.ptorder;

import java.io.Serializable;

public class HistoryEntity implements Serializable{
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
