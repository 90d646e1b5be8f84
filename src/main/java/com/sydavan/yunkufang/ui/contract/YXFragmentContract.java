/*
 * Pairs a parameterless list request with a callback that gets an int result code and a YXEntity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.YXEntity;

public interface YXFragmentContract {

    interface YXFragmentPresenter extends MvpPresenter{
        void reqYXList();
    }

    interface YXFragmentView extends MvpView{
        void getYXList(int code, YXEntity yxEntity);
    }
}
