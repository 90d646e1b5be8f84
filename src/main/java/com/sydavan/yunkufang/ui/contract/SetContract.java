/*
 * Declares the view and presenter for a settings screen. Its void requests are answered through
 * zxMethod, which carries a bare code, and through getAppUpdateInfo, which carries an AppEntity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.AppEntity;

public interface SetContract {
    interface SetView extends MvpView {
        void zxMethod(int code);

        void getAppUpdateInfo(int code, AppEntity app);
    }

    interface SetPresenter extends MvpPresenter {
        void outLog();

        void reqAppUpdate(String version);
    }
}
