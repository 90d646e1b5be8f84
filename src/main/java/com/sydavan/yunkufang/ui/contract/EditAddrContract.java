/*
 * Drives an address form. The presenter submits an edit, loads the region list, fetches one
 * address's detail and deletes one by id. Each result comes back to the view as an int code plus
 * data. Edit and delete share FindPwdEntity as their result type.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.CXAddressBean;
import com.sydavan.yunkufang.modle.entity.EditAddrEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;

import java.util.List;

public interface EditAddrContract {
    /**
     * reqEditAddr takes eight Strings in a fixed order: name, phone, three region codes, detail,
     * code, then addrId. Mixing them up still compiles.
     */
    interface EditAddrPresenter extends MvpPresenter{
        //"修改地址"
        void reqEditAddr(String editAddrName,String editAddrPhone,String provinceCode,
                         String cityCode,String countyCode,String editAddrDetail,String editAddrCode,String addrId);

        //"获取地址信息"
        void reqAddressData();

        //请求地址详情
        void reqAddrDetail(String addrId);

        //请求删除地址
        void reqDelAddr(String addrId);
    }

    /**
     * Every callback takes the int code first, so the view can branch on it before reading the
     * entity or list.
     */
    interface EditAddrView extends MvpView{
        //"修改地址"
        void getEditRes(int code, FindPwdEntity findPwdEntity);

        //"获取地址信息"
        void getAddressData(int code, List<CXAddressBean.DataBean> list);

        //获取地址详情并套显
        void getAddrDetail(int code, EditAddrEntity editAddrEntity);

        //获取删除地址返回结果
        void getDelRes(int code, FindPwdEntity findPwdEntity);
    }
}
