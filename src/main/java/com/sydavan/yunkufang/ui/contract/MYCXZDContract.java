/*
 * Declares a presenter request for ZDEntity data, filtered by a code and a time range, and the
 * view callback that receives the result with an int status code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.ZDEntity;

public interface MYCXZDContract {
    interface MYCXZDPresenter extends MvpPresenter {
        /**
         * The view's getZdInfo takes an isLoadMore flag that matches this one.
         */
        void reqZd(String code, String startTime, String endTime, String time, boolean isLoadMore);
    }

    interface MYCXZDView extends MvpView {
        void getZdInfo(int code, ZDEntity zdEntity, boolean isLoadMore);
    }
}
