/*
 * Pairs the presenter's requests with view callbacks that take an int result code and a parsed
 * entity. Here getTokenInfo also receives a result code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.RMBEntity;
import com.sydavan.yunkufang.modle.entity.SignEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface THQContract {

    interface THQPresenter extends MvpPresenter{
        /**
         * Takes six Strings in a fixed order, so swapping two of them, such as borrowName and
         * borrowTel, still compiles.
         */
        void reqThq(String orderType,String orderId,String borrowName, String borrowTel,String diaXz,
                    String diaReputation);
        void reqZfPwd();
        void reqRMBCount(String type);
        void reqSign(String activeType);

        void getToken();
    }

    interface THQView extends MvpView{
        void getRes(int code, FindPwdEntity findPwdEntity);
        void getZfPwdRes(int code, FindPwdEntity findPwdEntity);
        void getRMBCount(int code, RMBEntity rmbEntity);
        void getSign(int code, SignEntity signEntity);

        void getTokenInfo(int code,TokenEntity tokenEntity);
    }
}
