/*
 * Wraps a list of TJItem entries, each a title with a count string.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class TJEntity implements Serializable {

    public List<TJItem> list;

    public class TJItem implements Serializable{

        public String count;
        public String title;

        @Override
        public String toString() {
            // Each item prints with the TJEntity label, so the list shows TJEntity{title=...}
            // entries inside the outer TJEntity{list=...}.
            return "TJEntity{" +
                    "title='" + title + '\'' +
                    ", count='" + count + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "TJEntity{" +
                "list=" + list +
                '}';
    }
}
