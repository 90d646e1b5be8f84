/*
 * Defines the view and presenter pair for an address list: reqAddrList takes no arguments, and its
 * answer comes back to getAddrList with a result code and an AddrEntityInfo.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.AddrEntityInfo;

public interface AddrGLContract {

    interface AddrGLView extends MvpView {

        void getAddrList(int resultCode, AddrEntityInfo addressBean);
    }

    interface AddrGLPresenter extends MvpPresenter {

        void reqAddrList();
    }
}
