/*
 * Defines the view and presenter pair for fetching one account: reqAccount takes no arguments, and
 * the answer comes back to getAccount.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.CXAccountBean;

public interface CXAccountContract {

    interface CXAccountView extends MvpView {

        /**
         * The only argument is the CXAccountBean itself; no separate code is passed.
         */
        void getAccount(CXAccountBean cxAccountBean);
    }

    interface CXAccountPresenter extends MvpPresenter {

        void reqAccount();

    }
}
