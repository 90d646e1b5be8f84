/*
 * Pairs a parameterless request, reqTx, with a view callback that receives only an int result
 * code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;

public interface TXContract {

    interface  TXPresenter extends MvpPresenter{
        void reqTx();
    }

    interface TXView extends MvpView{
        void getTxRes(int code);
    }
}
