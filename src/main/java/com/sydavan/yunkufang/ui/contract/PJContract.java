/*
 * Declares token and StsEntity requests alongside a submission that takes an order id, a remark,
 * up to three image strings and a star value, each with its own view callback.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface PJContract {
    interface PJPresenter extends MvpPresenter {
        void getToken();
        void getSTSInfo();
        void reqPJ(String orderId, String remark, String image, String image2, String image3, String star);
    }

    interface PJView extends MvpView {
        /**
         * Unlike stsInfo and getPJRes, this callback has no status code.
         */
        void getTokenInfo(TokenEntity tokenEntity);
        void stsInfo(int code, StsEntity stsEntity);
        void getPJRes(int code);
    }
}
