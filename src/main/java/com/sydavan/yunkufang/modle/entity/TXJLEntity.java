/*
 * Holds one page of records: list carries Item entries and pageinfo the paging values, all as
 * strings. toString prints pageinfo first, then each Item through its own toString. Both nested
 * types are inner classes that need an enclosing TXJLEntity.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class TXJLEntity implements Serializable {

    public List<Item> list;
    public PInfo pageinfo;

    public class Item implements Serializable{

        public String id;
        public String user_id;
        public String money;
        public String status;
        public String create_ts;

        @Override
        public String toString() {
            // Fields print in a different order from their declaration, and create_ts appears
            // without quotes.
            return "Item{" +
                    "money='" + money + '\'' +
                    ", status='" + status + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", id='" + id + '\'' +
                    ", create_ts=" + create_ts +
                    '}';
        }
    }

    public class PInfo implements Serializable{

        public String total;
        public String page;
        public String count;

        @Override
        public String toString() {
            return "PInfo{" +
                    "total='" + total + '\'' +
                    ", page='" + page + '\'' +
                    ", count='" + count + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "TXJLEntity{" +
                "pageinfo=" + pageinfo +
                ", list=" + list +
                '}';
    }
}
