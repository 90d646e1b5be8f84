/*
 * Loads help account data and a status code for the same feature. Each presenter call has a
 * matching view callback that carries an int code and an entity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FBEntity;
import com.sydavan.yunkufang.modle.entity.StatusNameEntity;

public interface FBContract {
    /**
     * Both requests take no arguments.
     */
    interface FBPresenter extends MvpPresenter {

        //"人力反倍帮助"
        void reqFBAccount();

        //"获取人力的状态码"
        void reqRLType();
    }

    interface FBView extends MvpView {

        //"人力反倍帮助"
        void getFBAccount(int code, FBEntity fbEntity);

        //"获取人力的状态码"
        void getRLTypeInfo(int code, StatusNameEntity statusNameEntity);
    }
}
