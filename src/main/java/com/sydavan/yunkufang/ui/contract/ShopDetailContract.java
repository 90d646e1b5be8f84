/*
 * Declares the view and presenter for a type detail screen. reqList and reqListHot take the same
 * keyTypeId and answer through getListData and getListHotData with different entity types.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.ShopTypeEntity;
import com.sydavan.yunkufang.modle.entity.ShopTypeHotEntity;

public interface ShopDetailContract {
    interface ShopDetailView extends MvpView {
        void getListData(int code,ShopTypeEntity data);
        void getListHotData(int code,ShopTypeHotEntity hot);
    }

    interface ShopDetailPresenter extends MvpPresenter {
        void reqList(String keyTypeId);
        void reqListHot(String keyTypeId);
    }
}
