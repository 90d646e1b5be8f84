/*
 * Loads one page of help entries by type and returns it with the refresh flag.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.HelpEntity;

public interface HelpCenterContract {

    /**
     * type and page are ints. isRefresh is echoed to getHelp.
     */
    interface HelpCenterPresenter extends MvpPresenter {
        //"获取帮助"
        void reqHelp(int type, int page, boolean isRefresh);
    }

    /**
     * The first int is the result type, not the requested type.
     */
    interface HelpCenterView extends MvpView {
        //"获取帮助"
        void getHelp(int type, HelpEntity data, boolean isRefresh);
    }
}
