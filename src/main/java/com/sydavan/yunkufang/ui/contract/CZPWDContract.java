/*
 * Defines the view and presenter pair for a screen that fetches a token, sets a value from
 * password, phone and code, and sends a request with mobile, amount and type.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface CZPWDContract {

    interface CZPWDView extends MvpView {

        void getTokenInfo(TokenEntity tokenEntity);

        void getCzRes(int resultCode, FindPwdEntity findPwdEntity);

        /**
         * Gets only a result code, no entity.
         */
        void getZfRes(int resultCode);
    }

    interface CZPWDPresenter extends MvpPresenter {

        void getToken();

        /**
         * Three strings in the order pwd, phone, code.
         */
        void reqZfPwd(String pwd,String phone,String code);

        void reqCz(String payMobile, String chargAmont,String type);
    }
}
