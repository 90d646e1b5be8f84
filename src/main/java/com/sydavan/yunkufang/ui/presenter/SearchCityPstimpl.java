/*
 * Presenter for the city search view that adds nothing beyond BasePresenter.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.ui.contract.SearchCityContract;

public class SearchCityPstimpl extends BasePresenter<SearchCityContract.SearchCityView> implements SearchCityContract.SearchCityPresenter{
}
