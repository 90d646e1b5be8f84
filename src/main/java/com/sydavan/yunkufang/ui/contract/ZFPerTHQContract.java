/*
 * Groups the requests one screen makes around a transfer between users. Each presenter request has
 * its own view callback, which receives an int code plus an entity: reqSM to getSMInfo, reqZfPwd
 * to getZfPwdRes, reqUserInfo to getUserInfo, reqZZ to getZZRes, getToken to getTokenInfo, reqSign
 * to getSign and reqMyShop to getMyShopInfo. reqSign takes a token string, while getToken is the
 * request whose answer arrives as a TokenEntity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.MainEntity;
import com.sydavan.yunkufang.modle.entity.MyShopEntity;
import com.sydavan.yunkufang.modle.entity.SMEntity;
import com.sydavan.yunkufang.modle.entity.SignEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface ZFPerTHQContract {
    /**
     * getUserInfo and getZZRes both receive a MainEntity, so the view must track which request is
     * outstanding instead of relying on the entity type.
     */
    public interface ZFPerTHQView extends MvpView{
        /**
         * 获取认证
         * @param code
         * @param smEntity
         */
        void getSMInfo(int code, SMEntity smEntity);

        /**
         * 获取zf密码
         * @param code
         * @param findPwdEntity
         */
        void getZfPwdRes(int code, FindPwdEntity findPwdEntity);

        /**
         * 获取用户信息
         * @param code
         * @param mainEntity
         */
        void getUserInfo(int code,MainEntity mainEntity);

        /**
         * 转账结果返回
         * @param code
         * @param mainEntity
         */
        void getZZRes(int code, MainEntity mainEntity);

        /**
         * 获取令牌
         * @param code
         * @param entity
         */
        void getTokenInfo(int code, TokenEntity entity);

        /**
         * 签名结果返回
         * @param code
         * @param entity
         */
        void getSign(int code, SignEntity entity);

        /**
         * 获取店铺信息
         * @param code
         * @param entity
         */
        void getMyShopInfo(int code, MyShopEntity entity);
    }
    /**
     * reqZZ passes every value as a String, amount and capitalType included, so any numeric
     * parsing or formatting is left to the presenter implementation or the caller.
     */
    public interface ZFPerTHQPresenter extends MvpPresenter{
        /**
         * 请求用户认证
         * @param type
         */
        void reqSM(String type);

        /**
         * 请求支付密码
         */
        void reqZfPwd();

        /**
         * 请求用户信息
         */
        void reqUserInfo();

        /**
         * 请求转账
         * @param payPass
         * @param userId
         * @param toUserId
         * @param capitalType
         * @param amount
         * @param memo
         */
        void reqZZ(String payPass, String userId, String toUserId, String capitalType, String amount, String memo);

        /**
         * 请求令牌
         */
        void getToken();

        /**
         * 请求签名
         * @param token
         */
        void reqSign(String token);

        /**
         * 请求店铺信息
         */
        void reqMyShop();
    }
}
