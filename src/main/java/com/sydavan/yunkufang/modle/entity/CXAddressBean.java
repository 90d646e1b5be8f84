/*
 * The region tree of the innovate-project region-list answer, whose data is a list of DataBean:
 * provinces (DataBean) hold cities (ChildBeanX) in _child, and cities hold districts (ChildBean)
 * in their own _child. Every level has a string id and a name. The address pickers list the names
 * level by level and send the chosen ids as province, city and area ids. A level whose _child is
 * missing in the answer reads as null.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class CXAddressBean implements Serializable {

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private List<ChildBeanX> _child;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildBeanX> get_child() {
            return _child;
        }

        public static class ChildBeanX implements Serializable {
            private String id;
            private String name;
            private List<ChildBean> _child;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildBean> get_child() {
                return _child;
            }

            public static class ChildBean implements Serializable {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
