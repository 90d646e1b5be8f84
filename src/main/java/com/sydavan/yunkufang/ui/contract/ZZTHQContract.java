/*
 * Carries a transfer flow in three requests. getToken answers through getTokenInfo, reqSign takes
 * a token string and answers through getSign, and reqZZ submits the transfer, with its result
 * arriving in getZZRes. Each callback gets an int code with its entity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.MainEntity;
import com.sydavan.yunkufang.modle.entity.SignEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface ZZTHQContract {
    public interface ZZTHQView extends MvpView{
        /**
         * 返回转账结果
         * @param code
         * @param mainEntity
         */
        void getZZRes(int code, MainEntity mainEntity);

        /**
         * 获取到token
         * @param code
         * @param tokenEntity
         */
        void getTokenInfo(int code, TokenEntity tokenEntity);

        /**
         * 获取签名验证的结果
         * @param code
         * @param signEntity
         */
        void getSign(int code, SignEntity signEntity);

    }
    /**
     * reqZZ, getToken and reqSign have the same signatures as the methods of those names in
     * ZFPerTHQContract.ZFPerTHQPresenter, so change both together if they are meant to behave
     * alike.
     */
    public interface ZZTHQPresenter extends MvpPresenter{
        /**
         * 请求转账
         * @param payPass
         * @param userId
         * @param toUserId
         * @param capitalType
         * @param amount
         * @param memo
         */
        void reqZZ(String payPass,String userId,String toUserId,String capitalType,String amount,String memo);

        /**
         * 获取token详情
         */
        void getToken();

        /**
         * 请求签名
         * @param token
         */
        void reqSign(String token);
    }
}
