/*
 * Holds one page of question-and-answer items together with paging info. total, page and count are
 * Strings, so any paging arithmetic must parse them first. HelpItem and PageInfo are both
 * non-static inner classes tied to an enclosing HelpEntity. toString reaches each item's toString
 * through the list's own output.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class HelpEntity implements Serializable {

    public PageInfo pageinfo;
    public List<HelpItem> list;
    public class HelpItem implements Serializable {
        public String id;
        public String create_user;
        public String question;
        public String answer;
        /**
         * create_ts is kept as the raw String, not converted to a time value.
         */
        public String create_ts;

        @Override
        public String toString() {
            return "HelpItem{" +
                    "id='" + id + '\'' +
                    ", create_user='" + create_user + '\'' +
                    ", question='" + question + '\'' +
                    ", answer='" + answer + '\'' +
                    ", create_ts='" + create_ts + '\'' +
                    '}';
        }
    }
    public class PageInfo implements Serializable {
        public String total;
        public String page;
        public String count;

        @Override
        public String toString() {
            return "PageInfo{" +
                    "total='" + total + '\'' +
                    ", page='" + page + '\'' +
                    ", count='" + count + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "HelpEntity{" +
                "pageinfo=" + pageinfo +
                ", list=" + list +
                '}';
    }
}
