/*
 * Declares a parameterless address list request and the view callback that receives an
 * AddrEntityInfo with an int status code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.AddrEntityInfo;

public interface PZChoiceAddrContract {
    interface PZChoiceAddrPresenter extends MvpPresenter {
        void reqAddrList();
    }

    interface PZChoiceAddrView extends MvpView {
        void getAddrList(int code, AddrEntityInfo addrEntityInfos);
    }
}
