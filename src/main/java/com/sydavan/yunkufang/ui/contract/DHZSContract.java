/*
 * Defines the view and presenter pair for a screen with four requests: reqDH, reqZfPwd, reqSign
 * and getToken. Their callbacks are getDHRes, getZfPwdRes, getSign and getTokenInfo.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.SignEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface DHZSContract {

    interface DHZSView extends MvpView {

        /**
         * The int type carried here matches the argument reqZfPwd takes.
         */
        void getZfPwdRes(int code, FindPwdEntity info, int type);

        void getDHRes(int code, FindPwdEntity info, int type);

        void getSign(int code, SignEntity info);

        void getTokenInfo(TokenEntity info);
    }

    interface DHZSPresenter extends MvpPresenter
    {

        /**
         * Four strings, settlementNo then exchangeNo, then zfPwd and smsCode.
         */
        void reqDH( String settlementNo, String exchangeNo, String zfPwd, String smsCode);

        void reqZfPwd(int type);

        /**
         * Takes only an orderNo; the SignEntity returns to getSign.
         */
        void reqSign(String orderNo);

        void getToken();
    }
}
