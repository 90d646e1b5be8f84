/*
 * Defines a one-call exchange: reqZfPwd sends the password, its repeat and a mobile number, and
 * the view gets back only an int code through getZfRes, with no entity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;

public interface ZFPWDContract {
    public interface ZFPWDView extends MvpView{
        /**
         * 返回支付密码
         * @param code
         */
        void getZfRes(int code);
    }
    public interface ZFPWDPresenter extends MvpPresenter{
        /**
         * 设置支付密码
         * @param pwd
         * @param repeatPwd
         * @param mobile
         */
        void reqZfPwd(String pwd, String repeatPwd,String mobile);
    }
}
