/*
 * Pairs a view and presenter around a list keyed by userId. reqZHList fills getZHList, and
 * reqZHOperate applies one change whose result returns through getZHOperate. reqZfPwd and getToken
 * answer through getZfPwdRes and getTokenInfo.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.ZHEntity;

public interface ZHContract {
    /**
     * getTokenInfo receives only the TokenEntity, with no code, unlike every other callback here,
     * so the view cannot branch on a status for the token request.
     */
    public interface ZHView extends MvpView{
        /**
         * 支付密码的返回结果
         * @param code 1.未启用支付密码，0为启用支付密码
         * @param findPwdEntity
         */
        void getZfPwdRes(int code, FindPwdEntity findPwdEntity);

        /**
         * 获取列表数据
         * @param zhEntity
         */
        void getZHList(int code,ZHEntity zhEntity);

        /**
         * 获取操作的返回结果
         * @param code
         * @param findPwdEntity
         */
        void getZHOperate(int code, FindPwdEntity findPwdEntity);

        /**
         * 获取令牌
         * @param entity
         */
        void getTokenInfo(TokenEntity entity);
    }
    /**
     * reqZHOperate chooses the action by the int opreate and finds the record by the int cardId;
     * every other detail arrives as a String.
     */
    public interface ZHPresenter extends MvpPresenter{
        /**
         * 请求是否设置过支付密码
         */
        void reqZfPwd();

        /**
         * 请求列表数据
         * @param userId
         */
        void reqZHList(String userId);

        /**
         * 银行卡的操作：删除，修改，添加
         * @param userId
         * @param opreate
         * @param cardId
         * @param type
         * @param customName
         * @param cardName
         * @param cardNum
         * @param phone
         */
        void reqZHOperate(String userId,int opreate,int cardId,String type,String customName,String cardName,String cardNum,String phone);

        /**
         * 获取令牌
         */
        void getToken();
    }
}
