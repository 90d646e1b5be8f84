/*
 * Declares two request paths, reqJY and reqPerJY, whose callbacks getJyRes and getPerJyRes receive
 * the same JYJLEntity type. Each request's refresh flag appears again on its callback, so the view
 * learns which mode a result was asked for.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.JYJLEntity;

public interface SKJLContract {
    interface SKJLView extends MvpView {
        void getJyRes(int code, JYJLEntity jyjl, boolean refresh);
        void getPerJyRes(int code, JYJLEntity jyjl, boolean refresh);
    }
    interface SKJLPresenter extends MvpPresenter {
        void reqJY(String cxId, String userId, String token, String useScene, boolean refresh);

        void reqPerJY(String keyword, String userId, String token, boolean refresh);
    }
}
