/*
 * Declares three requests and their view callbacks. Two of the results arrive as FindPwdEntity,
 * and the detail result arrives as QDEntity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.QDEntity;

public interface MyZSContract  {
    interface MyZSPresenter extends MvpPresenter {
        void reqQDOperate();
        /**
         * The int flag here has a counterpart int type in getQDDetail.
         */
        void reqQDDetail(int flag);
        void reqQDSet(String id);
    }

    interface MyZSView extends MvpView{
        void getQDOperate(int code, FindPwdEntity qdStateEntity);
        void getQDDetail(int code, QDEntity qdEntity, int type);
        void getQDSet(int code, FindPwdEntity qdStateEntity);
    }
}
