/*
 * Declares one request and its callback: reqShopImgs takes a guid and a flag String, and
 * getShopImgs receives a code with a ShopImgEntity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.ShopImgEntity;

public interface ShopImgsContract {
    interface ShopImgsView extends MvpView{
        void getShopImgs(int code, ShopImgEntity shopids);
    }
    interface ShopImgsPresenter extends MvpPresenter{
        void reqShopImgs(String guid,String flag);
    }

}
