/*
 * Pairs a paged search request that takes a search key, page count, page size and isCan with a
 * callback that gets a code, a WLEntity and isCan back.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.WLEntity;

public interface WLContract {

    interface WLPersenter extends MvpPresenter{
        void reqWLInfo(String searchKey, int pageCount, int pageZie, boolean isCan);
    }

    interface WLView extends MvpView{
        void getWLInfo(int code, WLEntity wlEntity,boolean isCan);
    }
}
