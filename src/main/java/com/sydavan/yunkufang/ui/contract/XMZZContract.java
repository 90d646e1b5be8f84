/*
 * Pairs a paged request that takes page, pageSize, an int state and isReq with a callback that
 * gets a code, a CXEntity and isReq back.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.CXEntity;

public interface XMZZContract {

    interface XMZZPresenter extends MvpPresenter{
        void reqCXList(int page, int pageSize,int state,boolean isReq);
    }

    interface XMZZView extends MvpView{
        void getCXList(int code, CXEntity cxEntity,boolean isReq);
    }
}
