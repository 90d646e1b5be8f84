/*
 * Pairs a paged request that takes page, limit and an isReq flag with a view callback that gets an
 * int result code, a TKJLEntity and isReq back.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.TKJLEntity;

public interface TKJLContract {

    interface TKJLPresenter extends MvpPresenter{
        void reqTkjl(int page, int limit, boolean isReq);
    }

    interface TKJLView extends MvpView{
        void getTkjl(int code,TKJLEntity entity,boolean isReq);
    }
}
