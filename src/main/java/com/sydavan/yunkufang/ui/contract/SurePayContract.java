/*
 * Declares the view and presenter for a payment confirmation screen. The int type given to
 * reqOrderGJ reappears on getOrderGJ, so the value can travel back with its result. getTokenInfo
 * alone carries no code, so the entity is its only result.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.QueryEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.ZFSUCEntity;

public interface SurePayContract {
    interface SurePayView extends MvpView {
        void getOrderGJ(int code, FindPwdEntity gj, int type);
        void getZFRes(int code, ZFSUCEntity zf);
        void getCancelOrder(int code, String msg);
        void getTokenInfo(TokenEntity tokenEntity);
        void getCzRes(int code, QueryEntity query);
    }

    interface SurePayPresenter extends MvpPresenter {

        void reqOrderGJ(String orderId, int type);

        void reqZFState(String status, String ZFStatus);
        void cancelOrder(String beizhu);
        /**
         * Three Strings in the order id, token, totalFee; swapping them compiles without error.
         */
        void reqCz(String id,String token,String totalFee);
        void getToken();
    }
}
