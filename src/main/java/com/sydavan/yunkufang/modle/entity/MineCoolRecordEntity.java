/*
 * One forum thread with the posts the user wrote or viewed in it, as listed by the answer and
 * history screens: the thread's title and string thread_id, and its posts. A PostsBean is one
 * answer: descrip (its text), pic_url (picture addresses), the vote, view and share counts, and an
 * id or post_id; the screens take id when it is set and post_id otherwise, both for opening the
 * answer and for deleting it. posts is an ArrayList because the nested list adapter takes it as
 * its data list and removes deleted answers from it.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class MineCoolRecordEntity implements Serializable {
    private String title;
    private String thread_id;
    private ArrayList<PostsBean> posts;

    public String getTitle() {
        return title;
    }

    public String getThread_id() {
        return thread_id;
    }

    public ArrayList<PostsBean> getPosts() {
        return posts;
    }

    @Override
    public String toString() {
        return "MineCoolRecordEntity{" +
                "title='" + title + '\'' +
                ", thread_id='" + thread_id + '\'' +
                ", posts=" + posts +
                '}';
    }

    public static class PostsBean implements Serializable {
        private String id;
        private String post_id;
        private String descrip;
        private ArrayList<String> pic_url;
        private int vote_count;
        private int view_count;
        private int share_count;

        public String getId() {
            return id;
        }

        public String getPost_id() {
            return post_id;
        }

        public String getDescrip() {
            return descrip;
        }

        public ArrayList<String> getPic_url() {
            return pic_url;
        }

        public int getVote_count() {
            return vote_count;
        }

        public int getView_count() {
            return view_count;
        }

        public int getShare_count() {
            return share_count;
        }

        @Override
        public String toString() {
            return "PostsBean{" +
                    "id='" + id + '\'' +
                    ", post_id='" + post_id + '\'' +
                    ", descrip='" + descrip + '\'' +
                    '}';
        }
    }
}
