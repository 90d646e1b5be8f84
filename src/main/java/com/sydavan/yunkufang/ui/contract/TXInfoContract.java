/*
 * Pairs reqTx, which takes password and tixian as Strings, with a view callback that receives only
 * an int result code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;

public interface TXInfoContract {

    interface TXInfoPresenter extends MvpPresenter{
        void reqTx(String password,String tixian);
    }

    interface TXInfoView extends MvpView{
        void getTX(int code);
    }

}
