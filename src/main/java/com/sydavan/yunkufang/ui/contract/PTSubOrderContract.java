/*
 * Declares three requests and their view callbacks: a paged KaEntity lookup, an order info lookup
 * that returns PTGoodEntity, and an order submission that returns PTSubOrderEntity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.KaEntity;
import com.sydavan.yunkufang.modle.entity.PTGoodEntity;
import com.sydavan.yunkufang.modle.entity.PTSubOrderEntity;

public interface PTSubOrderContract {
    interface PTSubOrderPresenter extends MvpPresenter {
        /**
         * The boolean is named is here, and its counterpart in getKa is isLoadMore.
         */
        void reqKa(String genre, int userId, int type, String page, boolean is);
        void reqOrderInfo(String goodsId, String specId, String num, String addressId, String couponId);
        /**
         * Takes the same inputs as reqOrderInfo plus a remark string.
         */
        void  reqSubOrder(String goodsId, String specId, String num, String addressId, String  remark, String couponId);
    }

    interface PTSuborderView extends MvpView {
        void getKa(int code, KaEntity kaEntity, boolean isLoadMore);
        void getOrderInfo(int code, PTGoodEntity ptGoodEntity);
        void getSubOrder(int code, PTSubOrderEntity ptSubOrderEntity);
    }
}
