/*
 * Declares a request for RMBEntity data keyed by a user id string, and the view callback that
 * receives it with an int status code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.RMBEntity;

public interface MyZSAContract {
    interface MyZSAPresenter extends MvpPresenter {
          void reqRMBCount(String userId);
    }

    interface MyZSAView extends MvpView {
        void getRMBCount(int code, RMBEntity rmbEntity);
    }
}
