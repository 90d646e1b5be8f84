/*
 * A serializable holder for one history row, carrying the stored position number and the text
 * content read back from the table.
 */
package com.sydavan.yunkufang.framwork.database.jxqrg;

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
