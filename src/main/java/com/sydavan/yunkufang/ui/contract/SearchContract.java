/*
 * Declares the view and presenter for a shop search with paged lists, stored history, a keyword
 * lookup returning FXEntity items, and voting. Its HistoryEntity comes from the framwork.database
 * package itself, not from a subpackage like the other search contracts use, so it is a different
 * type.
 */
package com.sydavan.yunkufang.ui.contract;

import android.content.Context;

import com.sydavan.yunkufang.framwork.database.HistoryEntity;
import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FXEntity;
import com.sydavan.yunkufang.modle.entity.ShopEntity;

import java.util.List;

public interface SearchContract {
    interface SearchView extends MvpView{
        void updataShopList(int code, ShopEntity shopList,boolean isRefresh);
        //获取搜索历史记录
        void czSearchHistoryData(List<HistoryEntity> data);
        //获取搜索风向记录
        void czSearchFXData(int code,List<FXEntity> fxEntities);
        void voteCallback(int code);
    }
    interface SearchPresenter extends MvpPresenter{
        /**
         * Ten parameters mix String and int: pageindex, pagesize and type are ints, while gpsX,
         * gpsY and sort are Strings. isRefresh comes back on updataShopList.
         */
        void getDataInfo(String cityId, String areaId, String shopTypeId, int pageindex, String
                gpsX, String gpsY, String sort, int pagesize, int type, boolean isRefresh);

        //获取搜索历史记录
        void getSearchHistoryData(Context context);
        //获取搜索风向记录
        void getSearchFXData(String keyword);
        void vote(String shopId,String token);
    }
}
