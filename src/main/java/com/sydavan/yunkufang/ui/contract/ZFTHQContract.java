/*
 * Sets out six request and callback pairs: reqZfPwd to getZfPwdRes, reqZF to getZFRes, reqTHQOrder
 * to getOrderDetail, reqShopDetail to getShopDetail, getToken to getTokenInfo and cancelOrder to
 * getCancelOrder. Every callback gets an int code first. getCancelOrder is the only one whose
 * payload is a plain String rather than an entity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.OrderEntity;
import com.sydavan.yunkufang.modle.entity.ShopDetailEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.ZFSUEntity;

public interface ZFTHQContract {
    /**
     * Read each code against its own callback; a 0 from getZfPwdRes and a 0 from getZFRes are
     * documented with different meanings, so one shared handler for both would misread them.
     */
    public interface ZFTHQView extends MvpView{
        /**
         * 支付密码的返回结果
         * @param code 1.未启用支付密码，0为启用支付密码
         * @param findPwdEntity
         */
        void getZfPwdRes(int code, FindPwdEntity findPwdEntity);

        /**
         * 支付的返回结果
         * @param code 0支付成功
         */
        void getZFRes(int code, ZFSUEntity entity);

        /**
         * 获取状态详情
         * @param code
         * @param orderEntity
         */
        void getOrderDetail(int code, OrderEntity orderEntity);

        /**
         * 获取订单详情
         * @param code
         * @param shopDetailEntity
         */
        void getShopDetail(int code, ShopDetailEntity shopDetailEntity);

        /**
         * 获取token
         * @param code
         * @param entity
         */

        void getTokenInfo(int code, TokenEntity entity);

        /**
         * 获取取消订单的状态
         * @param code
         * @param data
         */
        void getCancelOrder(int code, String data);
    }
    /**
     * reqTHQOrder also takes an orderType and reqShopDetail a capital value; every parameter here
     * is a String, the amount in reqZF included.
     */
    public interface ZFTHQPresenter extends MvpPresenter{
        /**
         * 请求是否设置过支付密码
         */
        void reqZfPwd();
        /**
         * 请求支付方式
         * @param amount
         * @param payPass
         * @param tradeType
         * @param wxType
         */
        void reqZF(String amount, String payPass, String tradeType, String wxType);

        /**
         * 获取状态的详情
         * @param orderId
         */
        void reqTHQOrder(String orderId,String orderType);

        /**
         * 获取订单的信息
         * @param orderId
         * @param type
         * @param buyerId
         */
        void reqShopDetail(String orderId, String type, String buyerId, String capital);

        /**
         * 请求当前token详情
         */
        void getToken();

        /**
         * 取消订单
         * @param orderId
         */
        void cancelOrder(String orderId);
    }
}
