/*
 * Carries a voucher redemption record: project and points IDs, merchant and goods details, the
 * delivery address, shipping info and the voucher SN list. There is no toString, so printing one
 * shows Object's default form.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class PZDHEntity implements Serializable {
    public String project_id;//项目id
    public String project_sn;//项目号
    public String operate_id	;//拾积分Id
    public String name;//商户或用户名称
    public String avatar_url;//商家头像
    public String goods_id;//商品id
    public String goods_avatar_url;//商品头像链接
    public String goods_name;//商品名称
    public String voucher_desc;
    public String price;//价格
    public String shipping_name	;//收货人
    public String address;//详细地址
    public String address_all;//详细地址
    public String address_area;//城市地区省份
    public String deliver_mobile;//收货人电话
    public String consignee;//收货人
    public String address_id	;//选择的收货Id
    /**
     * voucher_sn is a list, so one redemption can hold several SN strings.
     */
    public List<String> voucher_sn;//品赏券SN
    public String shipping_sn;//快递公司单号
    public String shipping_type	;//快递公司id
    public String shipping_desc	;//快递公司名称
    /**
     * can_use is an int, so the default 0 reads as not editable.
     */
    public int can_use;//是否可修改
}
