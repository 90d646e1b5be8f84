/*
 * Declares the view and presenter for a shop list fragment. reqMyInfo takes no arguments beside a
 * StatusEntity callback. getDataInfo uses the same ten-parameter order as the shop search
 * contracts, with isRefresh passed back on updataShopList.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.modle.entity.StatusEntity;

public interface ShopFragmentContract {
    interface ShopFragmentView extends MvpView {
        void getMyInfo(int code, StatusEntity statusEntity);
        void updataShopList(int code, ShopEntity importShopList,boolean isRefresh);
    }

    interface ShopFragmentPresenter extends MvpPresenter {
        void reqMyInfo();
        void getDataInfo(String cityId, String areaId, String shopTypeId, int pageindex, String
                gpsX, String gpsY, String sort, int pagesize, int type, boolean isRefresh);
    }
}
