/*
 * Defines the view and presenter pair for loading commodity types: reqCommodityType takes no
 * arguments, and getCommodityType gets a result code and a list of CommodityTypeBean.DataBean.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.CommodityTypeBean;

import java.util.List;

public interface CommodityTypeContract {

    interface CommodityTypeView extends MvpView {

        void getCommodityType(int resultCode, List<CommodityTypeBean.DataBean> dataBeans);
    }

    interface CommodityTypePresenter extends MvpPresenter {

        void reqCommodityType();
    }
}
