/*
 * Declares the view and presenter for a screen that loads user info and two kinds of code data.
 * reqShopCode needs a token String, while reqUserInfo and reqTwoCode take none.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.MainEntity;
import com.sydavan.yunkufang.modle.entity.PerCode;
import com.sydavan.yunkufang.modle.entity.ShopCodeEntity;

public interface ShopCodeContract {
    interface ShopCodeView extends MvpView {
        void getUserInfo(int code, MainEntity main);
        void getShopCode(int code,ShopCodeEntity shopCodeEntity);
        void getTwoCode(int code,PerCode perCode);
    }
    interface ShopCodePresenter extends MvpPresenter {
        void reqUserInfo();
        void reqShopCode(String token);
        void reqTwoCode();
    }
}
