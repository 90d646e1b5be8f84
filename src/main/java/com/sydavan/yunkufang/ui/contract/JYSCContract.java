/*
 * Loads a paged list by type and returns a JYSCEntity with the refresh flag.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.JYSCEntity;

public interface JYSCContract {

    /**
     * Page comes before type here, the reverse of JXQPresenter.
     */
    interface JYSCPresenter extends MvpPresenter {
        //"获取简易列表"
        void reqJYSCList(int page, int type, boolean isRefresh);
    }

    /**
     * The first int is the result type, ahead of the entity.
     */
    interface JYSCView extends MvpView {
        //"获取简易列表"
        void getJYSCList(int type,JYSCEntity data,boolean isRefresh);
    }
}
