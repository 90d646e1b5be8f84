/*
 * Lets a shop change its address. A token request returns a TokenEntity to the view. The address
 * edit sends region codes, detail, coordinates and contact, and the view gets back only a code and
 * a message.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface EditShopAddrContract {

    /**
     * reqEditAddr's eight Strings include latitude and longitude. Their order must be kept by
     * callers.
     */
    interface EditShopAddrPresenter extends MvpPresenter {
        //"获取token值"
        void getToken();

        //"店铺修改地址"
        void reqEditAddr(String provinceCode, String cityCode, String countyCode, String shopAddrDetail, String shopLat, String lon, String name,String phone);
    }

    /**
     * getTokenInfo has no code argument, unlike getEditRes.
     */
    interface EditShopAddrView extends MvpView {
        //"修改地址"
        void getEditRes(int code,String msg);
        //获取token值
        void getTokenInfo(TokenEntity tokenEntity);
    }
}
