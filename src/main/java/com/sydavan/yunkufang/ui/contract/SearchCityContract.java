/*
 * Declares an empty view and presenter pair that adds nothing to MvpView and MvpPresenter.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;

public interface SearchCityContract {
    interface  SearchCityView extends MvpView{

    }
    interface  SearchCityPresenter extends MvpPresenter{

    }
}
