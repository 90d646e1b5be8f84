/*
 * Pairs a request that takes a shopId with a callback that gets an int result code and a ZCEntity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.ZCEntity;

public interface ZCGLContract {

    interface ZCGLPresenter extends MvpPresenter{
        void reqShopMoney(String shopId);
    }

    interface ZCGLView extends MvpView{
        void getShopMoney(int code, ZCEntity zcEntity);
    }
}
