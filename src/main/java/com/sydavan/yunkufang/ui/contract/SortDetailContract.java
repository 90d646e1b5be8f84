/*
 * Declares one request and its callback: reqData takes no arguments, and getData receives a code
 * with a list of ShopTypeEntity rather than a single entity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.ShopTypeEntity;

import java.util.List;

public interface SortDetailContract {
    interface SortDetailView extends MvpView {
        void getData(int code, List<ShopTypeEntity> typeList);
    }

    interface SortDetailPresenter extends MvpPresenter {
        void reqData();
    }
}
