/*
 * Pairs a code request by tel, a log request with tel and code, and a push id request with view
 * callbacks that each get an int result code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.UserEntity;

public interface YZMLogContract {

    interface YZMLogPresenter extends MvpPresenter{
        void getYZCode(String tel);
        void reqCodeLog(String tel,String code);

        void reqPushId(String pushId);
    }

    interface YZMLogView extends MvpView{
        /**
         * Gets a plain String message rather than an entity, while getLogRes gets a UserEntity.
         */
        void getCode(int code,String mess);
        void getLogRes(int code, UserEntity userEntity);

        void getPushRes(int code, FindPwdEntity findPwdEntity);
    }
}
