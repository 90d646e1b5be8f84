/*
 * Handles sign-in and sign-up. The presenter requests a code, logs in, registers, runs the
 * one-click steps and sends a push id. The view receives each outcome through its own callback.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.UserEntity;

public interface LogContract {
    /**
     * Code, login and register requests each take the phone number first.
     */
    interface LogPresenter extends MvpPresenter{
        //"获取验证码"
        void getYZCode(String regPhone);

        //"登录"
        void login(String logPhone, String logPw);

        //"注册"
        void reg(String regPhone, String regPw, String regCode);

        /**
         * Its result arrives in getOneClickRegister as an int only.
         */
        void reqOneClickRegister();

        /**
         * Takes only a phone and code, with no password, unlike reg.
         */
        void regOneClick(String regPhone,String regCode);

        /**
         * Its answer comes back in getPushRes with a FindPwdEntity.
         */
        void reqPushId(String pushId);
    }

    /**
     * Only logCallBack and getPushRes carry an entity. regCallBack and getOneClickRegister report
     * an int alone.
     */
    interface LogView extends MvpView{
        //"获取登录前接口"
        void getOneClickRegister(int code);

        //获取验证码
        void getCode(int code,String msg);

        //登录回调
        void logCallBack(int type, UserEntity entity);

        //注册回调
        void regCallBack(int code);

        // 推送id请求结果
        void getPushRes(int code, FindPwdEntity findPwdEntity);

    }
}
