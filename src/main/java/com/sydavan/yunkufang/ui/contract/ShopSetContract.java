/*
 * Declares one request and its callback: reqMyShop takes an id, user id and token as Strings, and
 * getMyShop receives a code with a MyShopInfoEntity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.MyShopInfoEntity;

public interface ShopSetContract {
    interface ShopSetView extends MvpView{
        void getMyShop(int code, MyShopInfoEntity shop);
    }
    interface ShopSetPresenter extends MvpPresenter{
        void reqMyShop(String id,String userId,String token);
    }
}
