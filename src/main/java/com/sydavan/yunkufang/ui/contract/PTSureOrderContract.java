/*
 * Declares the payment step's requests and callbacks: loading a list of PayTypeEntity for an
 * order, checking payment state, paying, and fetching tokens. Every callback except getTokenInfo
 * leads with an int status code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.PayResEntity;
import com.sydavan.yunkufang.modle.entity.PayTypeEntity;
import com.sydavan.yunkufang.modle.entity.QueryEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

import java.util.List;

public interface PTSureOrderContract {
    interface PTSureOrderPresenter extends MvpPresenter {
        void reqPayType(String orderId);
        void reqZFState(String orderId, String payId);
        void reqZfb(String orderNum, String price, String key);
        void reqWxId();
        /**
         * payType is an int, while the balance value yue and the password are strings.
         */
        void reqPay(String orderId, int payType, String yue, String password);
        void reqZfPwd();
        /**
         * getTokenInfo takes a matching int type argument.
         */
        void getToken(int type);
    }

    interface PTSureOrderView extends MvpView {
        void getPayType(int code, List<PayTypeEntity> mpayType);
        void getZFRes(int code, FindPwdEntity findPwdEntity);
        void getWXID(int code, FindPwdEntity findPwdEntity);
        void getPayRes(int code, PayResEntity payResEntity);
        void getZfPwdRes(int code, FindPwdEntity findPwdEntity);
        void getTokenInfo(TokenEntity tokenEntity, int type);
        /**
         * No matching request for getCzRes is declared in this presenter.
         */
        void getCzRes(int code, QueryEntity queryEntity);
    }
}
