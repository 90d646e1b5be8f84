/*
 * Checks for an app update by sending the current version and returning an AppEntity to the view.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.AppEntity;

public interface GYContract {

    interface GYPresenter extends MvpPresenter {
        /**
         * The version is passed as a String.
         */
        void reqAppUpdate(String appVersion);
    }

    interface GYView extends MvpView {
        /**
         * The int type comes before the entity.
         */
        void getAppUpdateInfo(int type, AppEntity data);
    }
}
