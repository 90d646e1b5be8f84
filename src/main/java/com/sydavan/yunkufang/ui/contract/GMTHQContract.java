/*
 * Handles a purchase flow. The presenter fetches a token, requests a payment signature for a user
 * id, and then submits the purchase. Each step returns to the view as an int code plus entity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.SignEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface GMTHQContract {
    /**
     * reqBuyThq takes five Strings: quantity, money, two ids, then userId. The callers must keep
     * this order.
     */
    interface GMTHQPresenter extends MvpPresenter {

        //获取token值
        void getToken();

        //获取支付签名
        void reqSign(String userId);

        //支付数量
        void reqBuyThq(String buyNum, String buyMoney, String swgId, String freeGoodsId, String userId);
    }

    /**
     * Here getTokenInfo includes an int code, unlike most other contracts in this package.
     */
    interface GMTHQView extends MvpView {
        //获取token值
        void getTokenInfo(int code, TokenEntity tokenEntity);

        //获取支付签名
        void getSign(int code, SignEntity signEntity);

        //支付数量
        void getBuyThq(int code, FindPwdEntity findPwdEntity);
    }

}
