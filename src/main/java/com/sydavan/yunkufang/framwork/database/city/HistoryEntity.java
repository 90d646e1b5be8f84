/*
 * Serializable holder for one history row's position and content; toString prints both, e.g.
 * HistoryEntity{position=2, content='abc'}.
 */
package com.sydavan.yunkufang.framwork.database.city;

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
