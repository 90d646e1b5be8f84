/*
 * Defines the view and presenter pair for a screen with four requests: a shop lookup by phone,
 * reqZZ, reqSign by order number and a token fetch. Each callback gets an int result code first,
 * getTokenInfo included, unlike the other contracts.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.ShopInfoEntity;
import com.sydavan.yunkufang.modle.entity.SignEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.ZZRESEntity;

public interface DPZZContract {

    interface DPZZView extends MvpView {

        /**
         * Gets the ShopInfoEntity found by reqPhoneShop.
         */
        void getShopByPhone(int resultCode, ShopInfoEntity info);

        void getRes(int resultCode, ZZRESEntity entity);

        void getSign(int resultCode, SignEntity info);

        void getTokenInfo(int resultCode, TokenEntity info);
    }

    interface DPZZPresenter extends MvpPresenter {

        void reqPhoneShop(String phone);

        /**
         * Five strings: shopId, amount, payPwd, smsCode and phone, in that order.
         */
        void reqZZ(String shopId, String amount, String payPwd, String smsCode, String phone);

        /**
         * Takes the orderNo only; the SignEntity comes back to getSign.
         */
        void reqSign(String orderNo);

        void getToken();
    }
}
