/*
 * Declares an empty presenter and view pair that add nothing to MvpPresenter and MvpView.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;

public interface WLJLContract {

    interface WLJLPresenter extends MvpPresenter{}

    interface WLJLView extends MvpView{}
}
