/*
 * One page of forum questions from the forum-threads list and search answers. Each ListBean is a
 * question: its string id (the thread id the detail page opens), title, asker's nickname and
 * avatar_url, create_ts in seconds, the answer count num, and the is_good and is_reward marks,
 * where any non-zero value shows the badge. A page shorter than the requested count is the last
 * one. The questions are also kept in the preferences as the cached first page.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class CoolAskEntity implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String title;
        private String nickname;
        private String avatar_url;
        /**
         * Seconds since the epoch; the list multiplies it by 1000 before formatting.
         */
        private long create_ts;
        private int num;
        public int is_good;
        public int is_reward;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public long getCreate_ts() {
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
