/*
 * Defines the view and presenter pair for creating an address. reqAddressData answers
 * getAddressData with a list of CXAddressBean.DataBean, and reqCreateAddrRes answers
 * getCreateAddrRes with a code and a FindPwdEntity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.CXAddressBean;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;

import java.util.List;

public interface CreateAddrContract {

    interface CreateAddrView extends MvpView {

        void getAddressData(int resultCode, List<CXAddressBean.DataBean> dataBeans);

        void getCreateAddrRes(int code, FindPwdEntity info);
    }

    interface CreateAddrPresenter extends MvpPresenter {

        void reqAddressData();

        /**
         * isDefault is the only int; the six strings follow the order of name, phone, province,
         * city, district, then the address line last.
         */
        void reqCreateAddrRes(String consigneeName, String consigneePhone, String consigneeProvince,
                              String consigneeCity, String consigneeDistrict,
                              int isDefault, String consigneeAddress);

    }
}
