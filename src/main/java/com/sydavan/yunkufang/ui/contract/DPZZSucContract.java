/*
 * Pairs an empty presenter and view, so both carry only what MvpPresenter and MvpView declare.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;

public interface DPZZSucContract {

    interface DPZZSucPresenter extends MvpPresenter {
    }

    interface DPZZSucView extends MvpView {
    }
}
