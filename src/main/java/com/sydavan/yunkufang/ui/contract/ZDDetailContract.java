/*
 * Declares a view and presenter pair that adds no methods beyond the base MvpView and MvpPresenter
 * contracts.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;

public interface ZDDetailContract {
    public interface ZDDetailView extends MvpView{

    }
    public interface ZDDetailPresenter extends MvpPresenter{

    }
}
