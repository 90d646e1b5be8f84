/*
 * Drives a home screen. The presenter loads a banner, a shop list, a channel result, personal
 * info, red packets and a packet split. The view gets each result with an int type.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.HBEntity;
import com.sydavan.yunkufang.modle.entity.NewBannerEntity;
import com.sydavan.yunkufang.modle.entity.NewShopEntity;
import com.sydavan.yunkufang.modle.entity.StatusEntity;

public interface HomeFragmentContract {
    /**
     * Mirrors part of DemoFragmentPresenter, but with fewer and simpler arguments.
     */
    interface HomeFragmentPresenter extends MvpPresenter {
        /**
         * Its result arrives in getBanner as NewBannerEntity.
         */
        void reqBanner();

        /**
         * location and Index are ints. isRefresh is handed back in getShopList.
         */
        void reqShopList(int location, int Index, boolean isRefresh);

        /**
         * The amount is passed as a String.
         */
        void reqChanl(String TcAmount);

        // 获取我的信息
        void reqMyInfo();

        // 获取红包接口
        void reqHB(int page);

        // 拆分红包接口
        void reqChaiHB(String hbId);

    }

    /**
     * Here getMyInfo takes a StatusEntity, not the MyInfoEntity used by DemoFragmentView.
     */
    interface HomeFragmentView extends MvpView {

        /**
         * The first int is the result type, ahead of the entity.
         */
        void getBanner(int type, NewBannerEntity bannerEntity);

        /**
         * The isRefresh flag matches the one given to reqShopList.
         */
        void getShopList(int type, NewShopEntity homeEntities, boolean isRefresh);

        /**
         * Shares StatusEntity with getMyInfo.
         */
        void getChanlRes(int type, StatusEntity statusEntity);

        // 获取我的信息
        void getMyInfo(int type, StatusEntity statusEntity);

        // 获取红包接口
        void getHB(int type, HBEntity hbEntity, int position);

        // 获取拆分红包接口
        void getChaiHB(int statusCode);


    }

}
