/*
 * Pairs a paged shop list request and a vote request with view callbacks. updataShopList gets an
 * int code, a ShopEntity and isCan back, and voteCallback gets only the code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.ShopEntity;

public interface WRLContract {

    interface WRLPresenter extends MvpPresenter{
        /**
         * sort, pageIndex and pageSize are ints, while every other filter is a String.
         */
        void getDataInfo(String userId, String areaId,String cityId,
                         int sort,String startTime,String endTime,String searchText,
                         int pageIndex,int pageSize,boolean isCan);

        /**
         * 投票
         * @param shopId 投票的店铺ID
         * @param from 投票来源
         */
        void vote(String shopId, String from);
    }

    interface WRLView extends MvpView{
        void updataShopList(int code, ShopEntity shopEntity, boolean isCan);

        /**
         * 投票回调
         */
        void voteCallback(int code);
    }
}
