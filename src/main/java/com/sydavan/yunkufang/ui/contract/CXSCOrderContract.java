/*
 * Defines the view and presenter pair for project detail and ordering: reqProDetail is answered by
 * getProDetail with a ProjectEntity, and the order callback is getTHQZOrder with a
 * THQZOrderEntity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.ProjectEntity;
import com.sydavan.yunkufang.modle.entity.THQZOrderEntity;

public interface CXSCOrderContract {

    interface CXSCOrderView extends MvpView {

        void getProDetail(int resultCode, ProjectEntity orderInfo);

        void getTHQZOrder(int resultCode, THQZOrderEntity orderInfo);
    }

    interface CXSCOrderPresenter extends MvpPresenter {

        /**
         * orderNo and proCode are both plain strings, so their order matters.
         */
        void reqProDetail(String orderNo,String proCode);

        /**
         * buyNum is the only numeric argument; the mobile number goes as a String.
         */
        void reqJXQOrder(String proCode,int buyNum,String receiverMobile);

    }
}
