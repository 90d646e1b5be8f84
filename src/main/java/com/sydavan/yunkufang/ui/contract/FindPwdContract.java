/*
 * Sends a verification code to a phone and then submits a password change using that phone, the
 * code and the new password.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.CodeEntity;

public interface FindPwdContract {
    /**
     * reqFindPwd's three Strings go in the order phone, code, password.
     */
    interface FindPwdPresenter extends MvpPresenter{
        //"获取验证码"
        void reqGetCode(String phone);

        //提交修改
        void reqFindPwd(String phone, String dyCode, String fPwd);

    }

    /**
     * The submit result is only a code and a message, with no entity.
     */
    interface FindPwdView extends MvpView{
        //"获取验证码"
        void getCodeResult(int code, CodeEntity entity);

        //提交修改
        void findPwdCode(int code,String msg);

    }
}
