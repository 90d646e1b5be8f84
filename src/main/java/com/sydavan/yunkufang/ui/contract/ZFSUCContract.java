/*
 * Declares a single round trip: reqZFState sends an id and a status string, and the outcome
 * returns through getZFRes as an int code with a ZFSUCEntity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.ZFSUCEntity;

public interface ZFSUCContract {
    public interface ZFSUView extends MvpView{
        /**
         * 症方的返回结果 /订单的状态传递
         * @param code
         * @param zfsucEntity
         */
        void getZFRes(int code, ZFSUCEntity zfsucEntity);
    }
    public interface ZFSUPresenter extends MvpPresenter{
        /**
         * 症方的返回结果 /订单的状态传递
         * @param id
         * @param status
         */
        void reqZFState(String id, String status);
    }
}
