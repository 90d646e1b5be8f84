/*
 * Pairs a view and a presenter for a filtered, paged listing. The presenter issues reqZD keyed by
 * a user id or reqShopZD keyed by a shop id, each narrowed by a status and a begin and end date.
 * Either request reports back through the single getZDData callback, which carries a code, a
 * ZDEntity and an isRefresh flag.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.ZDEntity;

public interface ZDContract {
    /**
     * Both presenter requests deliver to this one callback, so the view cannot tell from the call
     * alone whether a user or a shop listing was asked for.
     */
    public interface ZDView extends MvpView{
        /**
         * 获取账单
         * @param code
         * @param zdEntity
         * @param isRefresh
         */
        void getZDData(int code, ZDEntity zdEntity, boolean isRefresh);
    }
    public interface ZDPresenter extends MvpPresenter{
        /**
         * 请求我的账单
         * @param userId
         * @param status
         * @param beginDate
         * @param endDate
         * @param isLoadMore
         */
        void reqZD(String userId,String status,String beginDate,String endDate,boolean isLoadMore);

        /**
         * 请求店铺账单
         * @param shopId
         * @param status
         * @param beginDate
         * @param endDate
         * @param isLoadMore
         */
        void reqShopZD(String shopId,String status,String beginDate,String endDate,boolean isLoadMore);
    }
}
