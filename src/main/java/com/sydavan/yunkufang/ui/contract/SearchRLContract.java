/*
 * Declares the view and presenter for a shop search with history, a keyword list and voting. Its
 * history uses the rl HistoryEntity. Unlike SearchContract, getSearchFXData takes no keyword and
 * yields plain strings.
 */
package com.sydavan.yunkufang.ui.contract;

import android.content.Context;

import com.sydavan.yunkufang.framwork.database.rl.HistoryEntity;
import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.ShopEntity;

import java.util.List;

public interface SearchRLContract {
    interface SearchRLView extends MvpView {
        void getSearchData(int code, ShopEntity shopList, boolean isRefresh);
        //获取搜索历史记录
        void czSearchHistoryData(List<HistoryEntity> data);
        //获取搜索风向记录
        void czSearchFXData(List<String> list);
        void voteCallback(int code);
    }

    interface SearchRLPresenter extends MvpPresenter {
        /**
         * Keeps the same ten-parameter order as getDataInfo in the other shop contracts. Two sets
         * of String and int arguments sit next to each other, so order matters. isRefresh returns
         * on getSearchData.
         */
        void reqSearchRl(String cityId,String areaId,String shopTypeId,int pageindex, String
                gpsX, String gpsY,
                         String sort, int pagesize, int type,boolean isRefresh);
        //获取搜索历史记录
        void getSearchHistoryData(Context context);
        //获取搜索风向记录
        void getSearchFXData();
        void vote(String shopId,String token);
    }
}
