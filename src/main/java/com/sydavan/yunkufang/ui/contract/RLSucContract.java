/*
 * Declares an empty view and presenter pair, so an implementation gets nothing beyond what MvpView
 * and MvpPresenter already define.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;

public interface RLSucContract {
    interface RLSucView extends MvpView {

    }
    interface RLSucPresenter extends MvpPresenter {

    }
}
