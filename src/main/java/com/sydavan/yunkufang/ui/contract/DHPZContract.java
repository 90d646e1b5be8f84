/*
 * Defines the view and presenter pair for a screen with four requests and four callbacks.
 * getTokenInfo gets only the TokenEntity; the others get a code first.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.PZDHEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface DHPZContract {

    interface DHPZView extends MvpView {

        void getZfPwdRes(int resultCode, FindPwdEntity orderInfo);

        void getZYRes(int resultCode, FindPwdEntity orderInfo);

        void getTokenInfo(TokenEntity entity);

        void getPZDHDetail(int resultCode,PZDHEntity info);
    }

    interface DHPZPresenter extends MvpPresenter {

        void reqZfPwd();

        /**
         * Like CXZYContract's reqZY, but with an outTradeNo added last.
         */
        void reqZY(String shopId, String amount, int payType,
                   String payPwd, String smsCode, String phone, String outTradeNo);

        void getToken();

        /**
         * Needs a prodId and a fileId; the PZDHEntity comes back to getPZDHDetail.
         */
        void reqPZDHDetail(String prodId, String fileId);
    }
}
