/*
 * Looks up a user by a free-text keyword: reqUserInfo sends the keyword, and the match comes back
 * to getUserInfo as an int code plus a UserPhoneEntity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.UserPhoneEntity;

public interface ZZPhoneContract {
    public interface ZZPhoneView extends MvpView{
        /**
         * 获取用户信息
         * @param code
         * @param listDataEntity
         */
        void getUserInfo(int code, UserPhoneEntity listDataEntity);
    }
    public interface ZZPhonePresenter extends MvpPresenter{
        /**
         * 根据关键字请求用户信息
         */
        void reqUserInfo(String keyword);
    }
}
