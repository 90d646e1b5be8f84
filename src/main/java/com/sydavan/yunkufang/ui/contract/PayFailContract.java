/*
 * Declares empty presenter and view interfaces that only inherit the MvpPresenter and MvpView
 * types.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;

public interface PayFailContract {
    interface PayFailPresenter extends MvpPresenter{

    }

    interface PayFailView extends MvpView {

    }
}
