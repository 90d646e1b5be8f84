/*
 * The goods qualification categories of the innovate-goods-aptitude-category answer, whose data is
 * a list of DataBean, each a string id and a cat_name. The publish screens show the names as
 * labels in list order and map the selected label indexes back to ids.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CXCommodityTypeBean implements Serializable {

    public static class DataBean implements Serializable {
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
