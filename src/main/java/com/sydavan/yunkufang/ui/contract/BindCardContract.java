/*
 * Defines the view and presenter pair for binding a bank card, with three request and callback
 * pairs that are linked by name. Each callback gets an int result code together with an entity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.BankCardInfoEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;

public interface BindCardContract {

    interface BindCardView extends MvpView {

        void getZfPwdRes(int resultCode, FindPwdEntity orderInfo);

        void getBindCard(int resultCode, FindPwdEntity orderInfo);

        /**
         * Unlike the other two callbacks, this one also carries an int type, which reqBankInfo
         * does not take.
         */
        void getBankInfo(int resultCode, BankCardInfoEntity orderInfo,int type);
    }

    interface BindCardPresenter extends MvpPresenter {

        void reqZfPwd();

        /**
         * Ten string fields in this fixed order; callers must keep it, because every parameter has
         * the same type and a swap still compiles.
         */
        void reqBindCard( String bankCardName,  String bankCardIdNo, String bankCardNo, String phone,
                          String bankType, String bankAbilityCode, String frontDate, String threeCode, String sms,String pwd);

        void reqBankInfo(int bankNo);
    }
}
