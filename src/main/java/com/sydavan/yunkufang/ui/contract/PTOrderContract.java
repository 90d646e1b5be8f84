/*
 * Declares order list, cancel, FBEntity, confirmation and count requests with their view
 * callbacks, each of which receives an int status code first. The list is paged and filtered by a
 * status string, and isLoadMore is carried into getOrderList.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FBEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.PTOrderEntity;
import com.sydavan.yunkufang.modle.entity.TipNumEntity;

public interface PTOrderContract {
    interface PTOrderPresenter extends MvpPresenter {
        void reqOrderList(String status, String page, String pageSize, boolean isLoadMore);
        void reqCancleOrder(String orderId);
        void reqFBAccount(String orderId);
        void reqSureSh(String orderId, String numValue);
        /**
         * The int type has a matching type argument in getOrderNum, which also takes an extra
         * success int.
         */
        void reqOrdreNum(int type);
    }

    interface PTOrderView extends MvpView {
        void getOrderList(int code, PTOrderEntity ptOrderEntity, boolean isLoadMore);
        void getCancleOrder(int code, String status);
        void getFBAccount(int code, FBEntity fbEntity);
        void getSureSh(int code, FindPwdEntity findPwdEntity);
        void getOrderNum(int code, TipNumEntity tipNumEntity, int type, int success);
    }
}
