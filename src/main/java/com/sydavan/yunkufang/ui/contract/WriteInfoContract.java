/*
 * Declares a presenter and view pair with empty bodies, adding no methods to MvpPresenter and
 * MvpView.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;

public interface WriteInfoContract {

    interface WriteInfoPresenter extends MvpPresenter{

    }

    interface WriteInfoView extends MvpView{

    }
}
