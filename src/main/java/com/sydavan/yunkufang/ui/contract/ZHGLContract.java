/*
 * Covers two separate requests, reqZfPwd answered by getZfPwdRes and getPersionInfo answered by
 * showPersionInfo, each with an int code and its entity. Neither request takes parameters, so any
 * user identity has to come from the presenter side, not from the caller.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.UserInfoEntity;

public interface ZHGLContract {
    public interface ZHGLView extends MvpView{
        /**
         * 支付密码的返回结果
         * @param code 1.未启用支付密码，0为启用支付密码
         * @param findPwdEntity
         */
        void getZfPwdRes(int code, FindPwdEntity findPwdEntity);

        /**
         * 获取个人数据
         * @param code
         * @param userInfoEntity
         */
        void showPersionInfo(int code, UserInfoEntity userInfoEntity);
    }
    public interface ZHGLPresenter extends MvpPresenter{
        /**
         * 请求是否设置过支付密码
         */
        void reqZfPwd();

        /**
         * 获取个人信息
         */
        void getPersionInfo();
    }
}
