/*
 * Describes a category with id, title and icon plus a list of SubEntity children. The children
 * carry the same three fields but no list of their own, so the nesting is at most two levels deep.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class TypeEntity implements Serializable {


    public String id;
    public String title;
    public String icon;
    public List<SubEntity> sub;

    public class SubEntity implements Serializable {
        public String id;
        public String title;
        public String icon;

        @Override
        public String toString() {
            return "SubEntity{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", icon='" + icon + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // sub prints through each SubEntity's toString, and a null sub prints as sub=null.
        return "TypeEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", sub=" + sub +
                '}';
    }
}
