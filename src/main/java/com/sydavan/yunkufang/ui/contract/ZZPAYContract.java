/*
 * Declares four request and callback pairs, each answering with an int code. reqOrderGJ pages
 * through orders by type, reqZfbInfo loads account data, reqSubOrder creates an order, and
 * reqPayGJ changes an order's pay status.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.OrderGJEntity;
import com.sydavan.yunkufang.modle.entity.ZFBEntity;

public interface ZZPAYContract {
    /**
     * getOrderGJ carries an extra int type besides the code and the entity; getSubOrder and
     * getPayGJ both receive a FindPwdEntity, so they are told apart only by which callback fires.
     */
    public interface ZZPAYView extends MvpView{
        /**
         * 获取订单管家结果
         * @param code
         */
        void getOrderGJ(int code, OrderGJEntity entity,int type);

        /**
         * 获取账户信息
         * @param code
         */
        void getZfbInfo(int code, ZFBEntity entity);

        /**
         * 订单创建结果
         * @param code
         */
        void getSubOrder(int code, FindPwdEntity findPwdEntity);

        /**
         * 修改状态返回结果
         * @param code
         * @param findPwdEntity
         */
        void getPayGJ(int code, FindPwdEntity findPwdEntity);
    }
    /**
     * reqOrderGJ takes an int page alongside orderType, and reqPayGJ takes the new state as an int
     * payStatus, while quantity in reqSubOrder stays a String.
     */
    public interface ZZPAYPresenter extends MvpPresenter{

        /**
         * 请求订单管家返回结果
         */
        void reqOrderGJ(String orderType, int page);

        /**
         * 请求账户信息
         */
        void reqZfbInfo();

        /**
         * 请求订单提交
         * @param shopId
         * @param quantity
         * @param orderMemo
         */
        void reqSubOrder(String shopId, String quantity, String orderMemo);

        /**
         * 请求确认/取消订单
         * @param orderId
         */
        void reqPayGJ(String orderId,int payStatus);
    }
}
