/*
 * Declares a paged request for ZDEntity data and the view callback that receives it with an int
 * status code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.ZDEntity;

public interface MYZDContract {
    interface MYZDPresenter extends MvpPresenter {
        /**
         * Page and page size are passed as strings.
         */
        void reqZd(String time, String type, String page, String pageSize, boolean isLoadMore);
    }

    interface MYZDView extends MvpView {
        void getZdInfo(int code, ZDEntity zdEntity, boolean isLoadMore);
    }
}
