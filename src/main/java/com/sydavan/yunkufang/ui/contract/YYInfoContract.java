/*
 * Pairs a request that sets startTime, overTime, appointNum and remark, all Strings, with a
 * callback that gets a code and a plain message. getTokenInfo gets no code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface YYInfoContract {

    interface YYInfoPresenter extends MvpPresenter{
        void reqSetYY(String startTime,String overTime,String appointNum,String remark);

        void getToken();
    }

    interface YYInfoView extends MvpView{
        void getSetInfo(int code,String mess);

        void getTokenInfo(TokenEntity tokenEntity);
    }
}
