/*
 * Declares one parameterless request for PZNUMEntity data and the view callback that receives it.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.PZNUMEntity;

public interface MyTHQZContract {
    interface MyTHQZPresenter extends MvpPresenter {
        void reqPZNum();
    }


    interface MyTHQZView extends MvpView {
        /**
         * Takes an int status in addition to the code.
         */
        void getPZNum(int code, PZNUMEntity pznumEntity, int status);
    }
}
