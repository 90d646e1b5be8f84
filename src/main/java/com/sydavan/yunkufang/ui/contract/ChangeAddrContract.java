/*
 * Defines the view and presenter pair for editing an address: reqAddrList loads entries under a
 * parentId, reqEditAddr sends an id and new text, and each has its own callback with a result
 * code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.AddrEntityInfo;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;

public interface ChangeAddrContract {

    interface ChangeAddrView extends MvpView {

        void getAddrList(int resultCode, AddrEntityInfo addressBean);
        void getEditAddr(int resultCode, FindPwdEntity info);
    }

    interface ChangeAddrPresenter extends MvpPresenter {

        /**
         * Takes the parentId as a String; its AddrEntityInfo returns to getAddrList.
         */
        void reqAddrList(String parentId);
        /**
         * id and addr are both strings, so their order matters.
         */
        void reqEditAddr(String id,String addr);
    }
}
