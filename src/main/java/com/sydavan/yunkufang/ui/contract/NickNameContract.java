/*
 * Declares a request to set a nickname and the view callback that receives only an int status
 * code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;

public interface NickNameContract {
    interface NickNamePresenter extends MvpPresenter {
        void reqSetNickName(String name);
    }

    interface NickNameView extends MvpView {
        void getSetNickNameCode(int code);
    }
}
