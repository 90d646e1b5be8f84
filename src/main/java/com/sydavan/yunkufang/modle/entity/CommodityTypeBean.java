/*
 * The two-level goods categories of the innovate-category answer, whose data is a list of
 * DataBean: each root has a string id, a cat_name and its children (ChildBean, same id and
 * cat_name) in _child. The category screen returns "root-child" names and the child's id. A root
 * without children may have a null _child.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class CommodityTypeBean implements Serializable {

    public static class DataBean implements Serializable {
        private String id;
        private String cat_name;
        private List<ChildBean> _child;

        public String getId() {
            return id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public List<ChildBean> get_child() {
            return _child;
        }

        public static class ChildBean implements Serializable {
            private String id;
            private String cat_name;

            public String getId() {
                return id;
            }

            public String getCat_name() {
                return cat_name;
            }
        }
    }
}
