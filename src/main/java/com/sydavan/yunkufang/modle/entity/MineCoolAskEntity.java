/*
 * One page of the user's own forum questions (forum-threads/mylist). Each ListBean has the string
 * id used to open or delete the question, its title, create_ts as the text form of a timestamp in
 * seconds (the list shows its date) and num, the number of answers, shown only when above zero.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class MineCoolAskEntity implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String title;
        private String create_ts;
        private int num;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_ts() {
            return create_ts;
        }

        public int getNum() {
            return num;
        }

        @Override
        public String toString() {
            return "ListBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", num=" + num +
                    '}';
        }
    }
}
