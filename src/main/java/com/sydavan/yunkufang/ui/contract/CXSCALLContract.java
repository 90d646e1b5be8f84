/*
 * Defines the view and presenter pair for a list screen with two requests and two callbacks. Each
 * callback gets a result code, an entity and a boolean.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.RGEntity;
import com.sydavan.yunkufang.modle.entity.ShopEntity;

public interface CXSCALLContract {

    interface CXSCView extends MvpView {

        void getCXSCList(int resultCode, RGEntity rgEntity, boolean b);

        void updataShopList(int resultCode, ShopEntity entity, boolean b);

    }

    interface CXSCPresenter extends MvpPresenter {

        /**
         * Ten parameters, paged by page and size; showLoading is the only non-string and non-int
         * one.
         */
        void getDataInfo(String city,String pharmacy, String hospital, int type, String keyword,
                             String pageContext, String place, int page, int size, boolean showLoading);

        /**
         * Paged by page and size, with sortType and type as int filters and isRefresh as a flag.
         */
        void reqCXSCList(int page, int size, int sortType, int type, boolean isRefresh);

    }
}
