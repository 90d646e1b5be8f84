/*
 * Loads a list filtered by a code and a result value, and returns a JYCenterEntity with the
 * refresh flag.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.JYCenterEntity;

public interface JYCenterContract {
    /**
     * Takes no page argument, so any paging must be held by the presenter.
     */
    interface JYCenterPresenter extends MvpPresenter {
        //"获取简易列表"
        void reqCenter(String cisCode, String jyResult, boolean isRefresh);
    }

    /**
     * The int type comes first, then the data and the echoed flag.
     */
    interface JYCenterView extends MvpView {
        //"获取简易列表"
        void getCenterList(int type,JYCenterEntity data, boolean isRefresh);
    }
}
