/*
 * Pairs an empty presenter and view that rely only on the base MVP interfaces.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;

public interface LoadContract {
    interface LoadPresenter extends MvpPresenter {

    }

    interface LoadView extends MvpView{

    }
}
