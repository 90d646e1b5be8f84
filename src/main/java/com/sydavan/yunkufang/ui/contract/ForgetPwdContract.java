/*
 * Requests a verification code and submits a password edit, with results returned as a code plus
 * entity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.CodeEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;

public interface ForgetPwdContract {
    /**
     * Unlike FindPwdPresenter, reqGetCode takes no phone. editPwd takes two password strings.
     */
    interface ForgetPwdPresenter extends MvpPresenter{

        //"获取验证码"
        void reqGetCode();

        //提交修改
        void editPwd(String nPwd, String sPwd);
    }

    /**
     * The edit result arrives as FindPwdEntity with its code.
     */
    interface ForgetPwdView extends MvpView{
        //"获取验证码"
        void getCodeResult(int code, CodeEntity entity);

        //提交修改
        void getCodePwdRes(int code, FindPwdEntity findPwdEntity);

    }
}
