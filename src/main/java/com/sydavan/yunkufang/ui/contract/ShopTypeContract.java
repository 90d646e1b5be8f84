/*
 * Declares the view and presenter for a typed shop list with city lookup and voting. reqList takes
 * nothing, and reqByCity takes an id beside getCityList. getDataInfo shares the ten-parameter
 * order of the other shop lists, passing isRefresh back on updataShopList. vote returns void, and
 * voteCallback carries just a code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.CityIdEntity;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.modle.entity.ShopTypeEntity;

public interface ShopTypeContract {
    interface ShopTypeView extends MvpView {
        void getListData(int code, ShopTypeEntity datas);
        void getCityList(int code, CityIdEntity cityIdEntity);
        void updataShopList(int code, ShopEntity shopList,boolean isRefresh);
        void voteCallback(int code);
    }
    interface ShopTypePresenter extends MvpPresenter {
        void reqList();
        void reqByCity(String id);
        void getDataInfo(String cityId, String areaId, String shopTypeId, int pageindex, String
                gpsX, String gpsY, String sort, int pagesize, int type, boolean isRefresh);
        void vote(String id,String token);
    }
}
