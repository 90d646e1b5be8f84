/*
 * Declares a request for RMBEntity data by user id and two parameterless operations, each paired
 * with a view callback that takes an int status code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.RMBEntity;

public interface MyRMBContract {
    interface MyRMBPresenter extends MvpPresenter {
        void reqRMBCount(String userId);
        void reqCZRmb();
        void reqTXRmb();
    }

    interface MyRMBView extends MvpView {
        void getRMBCount(int code, RMBEntity rmbEntity);
        void czSuc(int code);
        void txSuc(int code);
    }
}
