/*
 * Loads one page of a list by type and page, returning a MyJXQEntity plus the refresh flag.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.MyJXQEntity;

public interface JXQContract {

    /**
     * The presenter takes type, page and isRefresh.
     */
    interface JXQPresenter extends MvpPresenter {
        //"获取列表"
        void reqJXQList(int type, int page, boolean isRefresh);
    }

    /**
     * The first int is the result type that goes with the entity.
     */
    interface JXQView extends MvpView {
        //"获取列表"
        void getJXQList(int type,MyJXQEntity data, boolean isRefresh);
    }

}
