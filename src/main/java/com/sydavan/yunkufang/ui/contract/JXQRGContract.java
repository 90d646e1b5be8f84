/*
 * Loads a paged list filtered by date type and type, returning an RGEntity plus the refresh flag.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.RGEntity;

public interface JXQRGContract {

    /**
     * date_type comes before type, and both are ints, so swapping them compiles silently.
     */
    interface JXQRGPresenter extends MvpPresenter {
        //"获取列表"
        void reqJXQRGList(int date_type, int type, int page, boolean isRefresh);
    }

    /**
     * isRefresh matches the request.
     */
    interface JXQRGView extends MvpView {
        //"获取列表"
        void getJXQRGList(int type, RGEntity data, boolean isRefresh);
    }

}
