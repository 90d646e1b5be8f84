/*
 * Plain serializable holder for one history row, filled from the position and content columns by
 * HistoryDataBaseInfo.queryEntit.
 */
package com.sydavan.yunkufang.framwork.database.rl;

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
