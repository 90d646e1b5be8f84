/*
 * Declares eight presenter requests and the view callbacks that receive their results. Each
 * callback takes an int status code and one entity type.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.AppEntity;
import com.sydavan.yunkufang.modle.entity.DJNUMEntity;
import com.sydavan.yunkufang.modle.entity.MainEntity;
import com.sydavan.yunkufang.modle.entity.MineCXEntity;
import com.sydavan.yunkufang.modle.entity.MsgStateEntity;
import com.sydavan.yunkufang.modle.entity.MyInfoEntity;
import com.sydavan.yunkufang.modle.entity.MyShopEntity;
import com.sydavan.yunkufang.modle.entity.YQMEntity;

public interface MyContract {
    interface MyView extends MvpView {
        void getAppUpdateInfo(int code, AppEntity appEntity);
        /**
         * The first argument of showData is an int type and its code comes last, which reverses
         * the order the other callbacks use.
         */
        void showData(int type, MsgStateEntity msgStatusEntity, int code);
        /**
         * Carries an extra int, yqMsg, in addition to the code and the entity.
         */
        void getMyInfo(int code, MyInfoEntity myInfoEntity, int yqMsg);
        void getCX(int code, MineCXEntity mineCXEntity);
        void getDJHYNum(int code, DJNUMEntity djnumEntity);
        void getYQM(int code, YQMEntity yqmEntity);
        void getShopInfo(int code, MyShopEntity myShopEntity);
        void getUserInfo(int code, MainEntity mainEntity);
    }

    interface MyPresenter extends MvpPresenter {
        void reqAppUpdate(String me);
        void isNoReadMsg();
        void reqMyInfo();
        void reqCX();
        void reqDJNUM();
        void reqYQM();
        void reqMyShop();
        void reqUserInfo();
    }
}
