/*
 * Pairs one presenter request, getMapInfo, with one view method, showInfo, and neither takes a
 * parameter.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;

public interface TJAddressContract {

    interface TJAddressPresenter extends MvpPresenter{
        void getMapInfo();
    }

    interface TJAddressView extends MvpView{
        void showInfo();
    }

}
