/*
 * Defines the view and presenter pair for a screen with four requests and four callbacks: a token,
 * an order looked up by outTradeNo, a request with mobile, amount and type, and a state query.
 * Every callback except getTokenInfo gets an int result code first.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.OrderEntity;
import com.sydavan.yunkufang.modle.entity.QueryEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.ZFSUCEntity;

public interface CZContract {

    interface CZView extends MvpView {

        void getTokenInfo(TokenEntity tokenEntity);

        void getOrderInfo(int resultCode, OrderEntity orderEntity);

        void getCzRes(int resultCode, QueryEntity queryEntityZWR);

        void getZFRes(int resultCode, ZFSUCEntity zfsucEntity);
    }

    interface CZPresenter extends MvpPresenter {

        void getToken();

        /**
         * Takes only the outTradeNo; the OrderEntity comes back to getOrderInfo.
         */
        void reqOrder(String outTradeNo);

        /**
         * All three arguments are strings, the amount included.
         */
        void reqCz(String payMobile, String chargAmont,String type);

        /**
         * Needs both orderNo and chargeNo; the answer arrives at getZFRes as a ZFSUCEntity.
         */
        void reqZFState(String orderNo,String chargeNo);
    }
}
