/*
 * Defines the view and presenter pair for a screen with four requests, each linked by name to a
 * callback. getTokenInfo alone gets no result code, only the TokenEntity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.UserPhoneEntity;

public interface CXZYContract {

    interface CXZYView extends MvpView {

        void getZfPwdRes(int resultCode, FindPwdEntity orderInfo);

        void getZYRes(int resultCode, FindPwdEntity orderInfo);

        void getTokenInfo(TokenEntity entity);

        void getUserInfo(int resultCode, UserPhoneEntity phoneEntity);
    }

    interface CXZYPresenter extends MvpPresenter {

        void reqZfPwd();

        /**
         * payType is the only int; the amount and the other four fields go as strings in this
         * fixed order.
         */
        void reqZY(String shopId, String amount, int payType,
                   String payPwd, String smsCode, String phone);

        void getToken();

        /**
         * The phone is the only input; the answer comes back to getUserInfo as a UserPhoneEntity.
         */
        void reqUserInfo(String phone);
    }
}
