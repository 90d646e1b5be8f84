/*
 * Holds the detail record of one project as plain data: top-level fields for the validity period,
 * location ids, flags and display info, plus three nested beans for project, goods and brand
 * details. Every field is private and is reached only through a matching getter and setter that
 * read or write it directly, with no checks or conversion. Whatever a caller or a deserializer
 * puts in is returned unchanged. The class keeps no rules between fields; for example nothing ties
 * validity_start_time, validity_end_time and validity_time together.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Only the default no-argument constructor exists, so a new instance starts with null references
 * and zero numbers until setters or a deserializer fill it.
 */
public class CXProjectDetailEntity implements Serializable{

    /**
     * is_validity is an int flag rather than a boolean, so any int is accepted and an unset value
     * reads as 0.
     */
    private int is_validity;
    private int month;
    /**
     * The three validity times are long, so values beyond the int range fit. This class fixes no
     * unit for them, and an unset time reads as 0.
     */
    private long validity_end_time;
    private long validity_start_time;
    private long validity_time;
    /**
     * Identifiers are kept as String except project_sn, which is an int and reads as 0 when
     * absent, while a missing id reads as null.
     */
    private String id;
    private int project_sn;
    /**
     * Province, city and area ids are independent strings; nothing checks that the area belongs to
     * the city or the city to the province.
     */
    private String province_id;
    private String city_id;
    private String area_id;
    private int is_support;
    /**
     * Two separate image addresses are kept, avatar_url and user_avatar_url, each a plain String
     * that may be null.
     */
    private String avatar_url;
    private String user_avatar_url;
    private String name;
    private String status;
    /**
     * The three nested beans start as null, so callers must check getProject_info, getGoods_info
     * and getBrand_info before reading their fields.
     */
    private ProjectInfoBean project_info;
    private GoodsInfoBean goods_info;
    private BrandInfoBean brand_info;
    /**
     * pay_status and is_vote are ints like the other flags, and no range is enforced on either.
     */
    private int pay_status;
    private int is_vote;

    public long getValidity_time() {
        return validity_time;
    }

    /**
     * Each setter assigns its argument directly with no validation; for example, a
     * validity_end_time smaller than validity_start_time is accepted as is.
     */
    public void setValidity_time(long validity_time) {
        this.validity_time = validity_time;
    }

    public long getValidity_start_time() {
        return validity_start_time;
    }

    public void setValidity_start_time(long validity_start_time) {
        this.validity_start_time = validity_start_time;
    }

    public long getValidity_end_time() {
        return validity_end_time;
    }

    public void setValidity_end_time(long validity_end_time) {
        this.validity_end_time = validity_end_time;
    }

    public int getIs_validity() {
        return is_validity;
    }

    public void setIs_validity(int is_validity) {
        this.is_validity = is_validity;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getProject_sn() {
        return project_sn;
    }

    public void setProject_sn(int project_sn) {
        this.project_sn = project_sn;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public int getIs_support() {
        return is_support;
    }

    public void setIs_support(int is_support) {
        this.is_support = is_support;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getUser_avatar_url() {
        return user_avatar_url;
    }

    public void setUser_avatar_url(String user_avatar_url) {
        this.user_avatar_url = user_avatar_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored nested bean itself, not a copy, so changes made through it show up in
     * this entity.
     */
    public ProjectInfoBean getProject_info() {
        return project_info;
    }

    public void setProject_info(ProjectInfoBean project_info) {
        this.project_info = project_info;
    }

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(GoodsInfoBean goods_info) {
        this.goods_info = goods_info;
    }

    public BrandInfoBean getBrand_info() {
        return brand_info;
    }

    public void setBrand_info(BrandInfoBean brand_info) {
        this.brand_info = brand_info;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public int getIs_vote() {
        return is_vote;
    }

    public void setIs_vote(int is_vote) {
        this.is_vote = is_vote;
    }

    /**
     * Groups the project's text and numbers. It is a static nested class, so it can be created
     * without an outer CXProjectDetailEntity instance.
     */
    public static class ProjectInfoBean implements Serializable {

        private String area;
        private String project_desc;
        private String voucher_desc;
        private String sale_num;
        private String pay_num;
        /**
         * Prices and the sale and pay counts are Strings, so they are not parsed or checked here.
         * A caller doing arithmetic must convert them and handle non-numeric text.
         */
        private String price;
        private String sale_price;
        /**
         * voucher_num is the only int in this bean and reads as 0 when absent.
         */
        private int voucher_num;

        public int getVoucher_num() {
            return voucher_num;
        }

        public void setVoucher_num(int voucher_num) {
            this.voucher_num = voucher_num;
        }

        /**
         * The image list is declared after the voucher accessors but behaves like any other field;
         * it stays null until set.
         */
        private ArrayList<String> project_img_list;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getProject_desc() {
            return project_desc;
        }

        public void setProject_desc(String project_desc) {
            this.project_desc = project_desc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }


        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getVoucher_desc() {
            return voucher_desc;
        }

        public void setVoucher_desc(String voucher_desc) {
            this.voucher_desc = voucher_desc;
        }

        public String getPay_num() {
            return pay_num;
        }

        public void setPay_num(String pay_num) {
            this.pay_num = pay_num;
        }

        /**
         * Returns the list object itself, so adding or removing entries through the result changes
         * this bean's list.
         */
        public ArrayList<String> getProject_img_list() {
            return project_img_list;
        }

        /**
         * Stores the caller's list by reference, so later changes the caller makes to that list
         * are visible here too.
         */
        public void setProject_img_list(ArrayList<String> project_img_list) {
            this.project_img_list = project_img_list;
        }
    }

    /**
     * Holds goods details: ids, names, several description strings and four image lists, all of
     * which start as null.
     */
    public static class GoodsInfoBean implements Serializable {

        private String goods_id;
        private String name;
        private String category_id;
        private String category_name;
        private String aptitude;
        private String goods_desc;
        private String packing_desc;
        private String sale_after_desc;
        private String deliver_goods_time_desc;
        /**
         * Each image list is an ArrayList of Strings held by reference and shared with whoever
         * passed it in or reads it out.
         */
        private ArrayList<String> aptitude_img_info;
        private ArrayList<String> goods_img_list;
        private ArrayList<String> packing_img_list;
        private ArrayList<String> sale_after_img_list;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getAptitude() {
            return aptitude;
        }

        public void setAptitude(String aptitude) {
            this.aptitude = aptitude;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public String getPacking_desc() {
            return packing_desc;
        }

        public void setPacking_desc(String packing_desc) {
            this.packing_desc = packing_desc;
        }

        public String getSale_after_desc() {
            return sale_after_desc;
        }

        public void setSale_after_desc(String sale_after_desc) {
            this.sale_after_desc = sale_after_desc;
        }

        public String getDeliver_goods_time_desc() {
            return deliver_goods_time_desc;
        }

        public void setDeliver_goods_time_desc(String deliver_goods_time_desc) {
            this.deliver_goods_time_desc = deliver_goods_time_desc;
        }

        public ArrayList<String> getAptitude_img_info() {
            return aptitude_img_info;
        }

        public void setAptitude_img_info(ArrayList<String> aptitude_img_info) {
            this.aptitude_img_info = aptitude_img_info;
        }

        public ArrayList<String> getGoods_img_list() {
            return goods_img_list;
        }

        public void setGoods_img_list(ArrayList<String> goods_img_list) {
            this.goods_img_list = goods_img_list;
        }

        public ArrayList<String> getPacking_img_list() {
            return packing_img_list;
        }

        public void setPacking_img_list(ArrayList<String> packing_img_list) {
            this.packing_img_list = packing_img_list;
        }

        public ArrayList<String> getSale_after_img_list() {
            return sale_after_img_list;
        }

        public void setSale_after_img_list(ArrayList<String> sale_after_img_list) {
            this.sale_after_img_list = sale_after_img_list;
        }
    }

    /**
     * Holds brand details as four strings and one image list. Like the other nested beans, it is
     * static and has only direct getters and setters.
     */
    public static class BrandInfoBean implements Serializable {

        private String brand_id;
        private String brand_name;
        private String brand_mobile;
        private String brand_desc;
        /**
         * brand_img_list is returned and stored by reference, the same as the image lists in the
         * other beans.
         */
        private ArrayList<String> brand_img_list;

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBrand_mobile() {
            return brand_mobile;
        }

        public void setBrand_mobile(String brand_mobile) {
            this.brand_mobile = brand_mobile;
        }

        public String getBrand_desc() {
            return brand_desc;
        }

        public void setBrand_desc(String brand_desc) {
            this.brand_desc = brand_desc;
        }

        public ArrayList<String> getBrand_img_list() {
            return brand_img_list;
        }

        public void setBrand_img_list(ArrayList<String> brand_img_list) {
            this.brand_img_list = brand_img_list;
        }
    }
}
