/*
 * Defines the view and presenter pair for a city list. getCityList fills getCityToList, and
 * getinfo takes a city name.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.CityEntity;

public interface CityListContract {

    interface CityView extends MvpView {
        void getCityToList(int resultCode,CityEntity cityEntity);

        /**
         * Takes the city name with latitude and longitude as doubles.
         */
        void getDataFragment(String locationCity,double lat,double lng);
        /**
         * Gets a city name as a plain String.
         */
        void getCurCity(String cityname);
    }

    interface CityPresenter extends MvpPresenter {

        void getCityList();

        void getinfo(String cityName);

    }

}
