/*
 * Pairs a paged request that takes page, pageSize and an isRef flag with a view callback that gets
 * an int result code, a TXJLEntity and isRef back.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.TXJLEntity;

public interface TXJLContract {

    interface TXJLPresenter extends MvpPresenter{
        void reqTXJLList(int page,int pageSize,boolean isRef);
    }

    interface TXJLView extends MvpView{
        void getTXJLList(int code, TXJLEntity txjlEntity,boolean isRef);
    }
}
