/*
 * Carries a merchant's own shop record in three groups: certification state, shop profile, and
 * points totals. Every field is a string, so status, reason and percent must be matched as text or
 * parsed before use.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class MyShopEntity implements Serializable {
    public String store_id;
    public String status;//认证状态  0提交中 1已通过 2被驳回 3已锁定
    public String reason;//驳回类型 1营业执照无效
    public String legal_name;//营业执照法人姓名
    public String license_code;//营业执照号码
    /**
     * The sign of percent picks the color: a value such as '-3.2' shows green and '5' shows red.
     */
    public String percent;//百分比结果 正:红色 负:绿色
    public String code;

    //商家信息
    public String area;
    public String address;
    public String name;
    public String avatar_url;
    public String score;
    public String sale;
    public String review_num;
    public String category_id;
    public String title;
    public String mobile;//商家电话

    //拾积分数据
    public String get_thq;
    /**
     * get_thq, use_thq, get_rmb and get_stock carry no note, and nothing in this class fixes their
     * meaning.
     */
    public String use_thq;
    public String sale_thq;//总拾积分
    public String get_rmb;
    public String get_stock;

    @Override
    public String toString() {
        // Leaves out reason, legal_name, license_code, address and mobile, so logs do not show
        // certification details.
        return "MyShopEntity{" +
                "store_id='" + store_id + '\'' +
                ", code='" + code + '\'' +
                ", area='" + area + '\'' +
                ", name='" + name + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", score='" + score + '\'' +
                ", sale='" + sale + '\'' +
                ", review_num='" + review_num + '\'' +
                ", category_id='" + category_id + '\'' +
                ", title='" + title + '\'' +
                ", get_thq='" + get_thq + '\'' +
                ", use_thq='" + use_thq + '\'' +
                ", sale_thq='" + sale_thq + '\'' +
                ", get_rmb='" + get_rmb + '\'' +
                ", get_stock='" + get_stock + '\'' +
                ", status='" + status + '\'' +
                ", percent='" + percent + '\'' +
                '}';
    }
}
