/*
 * Holds one history_data row as filled in by HistoryDataBaseInfo.queryEntit: its position number
 * and content text.
 */
package com.sydavan.yunkufang.framwork.database;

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
