/*
 * Holds nine public strings: real_name, bank_account, bank_name, bank_code, province_code,
 * province, area_code, area and mobile. toString prints all nine, including bank_account and
 * mobile, so logging it writes those values out in full.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class BankInfoEntity implements Serializable {

    public String real_name;
    public String bank_account;
    public String bank_name;
    public String bank_code;
    public String province_code;
    public String province;
    public String area_code;
    public String area;
    public String mobile;

    @Override
    public String toString() {
        return "BankInfoEntity{" +
                "real_name='" + real_name + '\'' +
                ", bank_account='" + bank_account + '\'' +
                ", bank_name='" + bank_name + '\'' +
                ", bank_code='" + bank_code + '\'' +
                ", province_code='" + province_code + '\'' +
                ", province='" + province + '\'' +
                ", area_code='" + area_code + '\'' +
                ", area='" + area + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
