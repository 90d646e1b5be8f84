/*
 * Groups five nested holders, each with an app string and, except for StoreAuth, a share string.
 * All of them are non-static inner classes, so each needs an HtmlEntity to be created.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class HtmlEntity implements Serializable {
    public StoreInfo store_info;
    public StoreAuth store_auth;
    public StoreManager store_manage;
    public ArticlInfo article_info;
    public MyAgreement my_agreement;
    public class MyAgreement implements Serializable {
        public String app;
        public String share;
    }
    public class ArticlInfo implements Serializable {
        public String app;
        public String share;
    }
    public class StoreManager implements Serializable {
        public String app;
        public String share;
    }
    public class StoreInfo implements Serializable {
        public String app;
        public String share;
    }
    public class StoreAuth implements Serializable {
        public String app;
    }
}
