/*
 * Pairs two presenter requests with view callbacks that each receive an int result code and a
 * parsed entity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.PZInfoEntity;
import com.sydavan.yunkufang.modle.entity.THQZOrderEntity;

public interface THPZOrderContract {

    interface THPZOrderPresenter extends MvpPresenter{
        void reqTHQZOrder(String id,int goodsType);
        /**
         * goodsType is a String here but an int in reqTHQZOrder, so callers must pass the right
         * type for each method.
         */
        void reqPZGoodInfo(String goodsType,int type);
    }

    interface THPZOrderView extends MvpView{
        void getTHQZOrder(int code, THQZOrderEntity thqzOrderEntity);
        void getPZGoodInfo(int code,PZInfoEntity pzInfoEntity);
    }
}
