/*
 * Declares an empty presenter and view pair that add no methods to MvpPresenter and MvpView.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;

public interface YCDPZContract {

    interface YCDPZPresenter extends MvpPresenter{}

    interface YCDPZView extends MvpView{}
}
