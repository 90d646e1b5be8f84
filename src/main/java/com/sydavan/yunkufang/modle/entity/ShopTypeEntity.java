/*
 * The shop category tree of /app/rest/categorylist: list holds the first-level categories
 * (CategoryOneArrayBean), each with a string id, a title and its second-level categories
 * (CategoryTwoArrayBean, id and title) in sub. The category pickers put an extra "all of this
 * category" entry at the head of each sub list, made with the no-argument constructor and
 * setTitle, so sub must be a list that accepts additions.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class ShopTypeEntity implements Serializable {
    private List<CategoryOneArrayBean> list;

    public List<CategoryOneArrayBean> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "ShopTypeEntity{" +
                "list=" + list +
                '}';
    }

    public static class CategoryOneArrayBean implements Serializable {
        private String id;
        private String title;
        private List<CategoryTwoArrayBean> sub;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<CategoryTwoArrayBean> getSub() {
            return sub;
        }

        @Override
        public String toString() {
            return "CategoryOneArrayBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", sub=" + sub +
                    '}';
        }

        public static class CategoryTwoArrayBean implements Serializable {
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public String toString() {
                return "CategoryTwoArrayBean{" +
                        "id='" + id + '\'' +
                        ", title='" + title + '\'' +
                        '}';
            }
        }
    }
}
