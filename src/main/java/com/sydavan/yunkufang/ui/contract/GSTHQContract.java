/*
 * Fetches a token and submits one transfer-style request. The request is built from the user card
 * number, the account, an int, the amount, a password and a transaction number.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface GSTHQContract {

    /**
     * reqZY's only non-String argument is the int swp, in third position.
     */
    interface GSTHQPresenter extends MvpPresenter {
        //获取token值
        void getToken();

        //支付数量
        void reqZY(String userCardNo, String sellAccount, int swp, String amount, String fPwd, String trxNo);
    }

    /**
     * The token callback has no code, while getZYRes has one.
     */
    interface GSTHQView extends MvpView {
        //获取token值
        void getTokenInfo(TokenEntity tokenEntity);

        //支付数量
        void getZYRes(int code, FindPwdEntity findPwdEntity);
    }
}
