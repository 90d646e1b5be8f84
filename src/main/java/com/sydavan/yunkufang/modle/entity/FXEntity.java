/*
 * Holds an id and a title as public Strings; toString prints both quoted and shows null as 'null'.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class FXEntity  implements Serializable {
    public String id;
    public String title;

    @Override
    public String toString() {
        return "FXEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
