/*
 * Holds the home page's promotional layout from one response: an ad config, red packet tiles,
 * entrance icons, market and rotating banners, and a popup. market and rotate share BannerItem, so
 * both lists are read the same way. Int flags default to 0 when absent, which under the notes
 * means not shown.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 主页Banner数据
 */

public class NewBannerEntity implements Serializable {
    public Ad ad;
    public List<RedItem> red_package;
    public List<EntranceItem> entrance;
    public List<BannerItem> market;
    public List<BannerItem> rotate;
    public Bounce bounced;


    public class Ad implements Serializable{
        /**
         * All four ad fields are ints; a missing value reads 0, which matches none of the listed
         * show_type or ad_provider cases.
         */
        public int is_tab; //是否展示轮转广告
        public int show_type;//展示形式 1、展示所有页面进行轮巡 2、首页展示信息流，引荐页和我的页面进行轮巡 3、首页展示信息流和引荐页，我的页面展示类似未实名认证样式
        public int is_show;//是否展示信息流  1展示 0不展示
        public int ad_provider;//信息流广告供应商 1广点通 2头条

    }

    public class EntranceItem implements Serializable {
        public String pic;
        /**
         * type decides how url is read: for a page type, url holds the target page ID rather than
         * a link.
         */
        public int type;//图片类型
        public String url;//跳转标识（页面返回类型的话、是页面跳转的ID）
        public String title;
        /**
         * EntranceItem has an int id that BannerItem lacks.
         */
        public int id;

        @Override
        public String toString() {
            return "EntranceItem{" +
                    "pic='" + pic + '\'' +
                    ", type=" + type +
                    ", url='" + url + '\'' +
                    ", title='" + title + '\'' +
                    ", id=" + id +
                    '}';
        }
    }

    public class BannerItem implements Serializable {
        public String pic;
        public int type;//图片类型
        public String url;//跳转标识（页面返回类型的话、是页面跳转的ID）
        public String title;
        /**
         * channel is stored but not printed by toString.
         */
        public String channel;

        @Override
        public String toString() {
            // Labels its output RotateItem, although it serves both the market and rotate lists.
            return "RotateItem{" +
                    "pic='" + pic + '\'' +
                    ", type=" + type +
                    ", url='" + url + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

    public class RedItem implements Serializable {
        public String pic;
        public String title;
        /**
         * 0 is also the int default, so a missing status reads as unclaimed.
         */
        public int status;//领取状态: 0 未领取 1 已领取

        @Override
        public String toString() {
            return "RedItem{" +
                    "pic='" + pic + '\'' +
                    ", title='" + title + '\'' +
                    ", status=" + status +
                    '}';
        }
    }

    public class Bounce implements Serializable {
        public String title;
        public String content;
        public String pic;
        public int type;
        public String url;
        public String min_pic;
        /**
         * status and min_pic_status are separate switches, so the popup can be off while the
         * floating ball still shows.
         */
        public int status;//弹窗状态 0不弹窗 1弹窗
        public int min_pic_status;//悬浮球状态（0 不展示 1展示）
        public String channel;

        @Override
        public String toString() {
            // Leaves out min_pic, min_pic_status and channel.
            return "Bounce{" +
                    "pic='" + pic + '\'' +
                    ", type=" + type +
                    ", url='" + url + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", status=" + status +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Prints the parts in a different order from their declarations, and the ad part with
        // Object's default form since Ad has no toString.
        return "NewBannerEntity{" +
                "rotate=" + rotate +
                ", market=" + market +
                ", red_package=" + red_package +
                ", bounced=" + bounced +
                ", entrance=" + entrance +
                ", ad=" + ad +
                '}';
    }
}
