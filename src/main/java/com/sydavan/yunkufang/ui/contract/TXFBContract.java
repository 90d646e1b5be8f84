/*
 * Pairs a withdrawal request and a card info request with view callbacks that each take an int
 * result code and an entity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.BankInfoEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;

public interface TXFBContract {

    interface TXFBPresenter extends MvpPresenter{
        /**
         * All five values are Strings, amount included, so amount is passed as text and its format
         * is not checked by this type.
         */
        void reqTX(String amount,String remark,String accountNumber,String realName,String payOrderNum);

        void reqCardInfo();
    }

    interface TXFBView extends MvpView{
        void getTXRes(int code, FindPwdEntity findPwdEntity);

        void getCardInfo(int code, BankInfoEntity info);
    }
}
