/*
 * Declares empty presenter and view interfaces that add nothing to MvpPresenter and MvpView.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;

public interface MyJBContract  {
    interface MyJBPresenter extends MvpPresenter {

    }

    interface MyJBView extends MvpView{

    }
}
