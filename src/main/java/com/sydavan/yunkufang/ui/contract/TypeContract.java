/*
 * Pairs a shop type request, a type edit request and a token request with view callbacks that each
 * take an int result code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.ShopTypeEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface TypeContract {

    interface TypePresenter extends MvpPresenter{
        void reqShopType();
        void reqEditType(String typeName,String ids,String shopId);

        void getToken();
    }

    interface TypeView extends MvpView{
        void getShopType(int code, ShopTypeEntity typeEntity);
        /**
         * Gets a plain String message rather than an entity.
         */
        void getSetType(int code, String mess);

        void getTokenInfo(int code,TokenEntity tokenEntity);
    }
}
