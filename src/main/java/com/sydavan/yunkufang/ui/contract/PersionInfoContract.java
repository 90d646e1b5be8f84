/*
 * Declares a request to load UserInfoEntity data and a request to save profile fields, with view
 * callbacks that each take an int status code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.UserInfoEntity;

public interface PersionInfoContract {
    interface PersionInfoPresenter extends MvpPresenter {
        void getPersionInfo();
        /**
         * All six fields, including birthday, are passed as strings.
         */
        void reqPerInfo(String photo, String nick, String gender, String provinceName, String cityName, String birthday);
    }

    interface PersionInfoView extends MvpView {
        void showPersionInfo(int code, UserInfoEntity userInfoEntity);
        void getPerInfoCode(int code);
    }
}
