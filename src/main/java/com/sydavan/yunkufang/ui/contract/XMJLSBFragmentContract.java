/*
 * Pairs a paged request that takes page, pageSize and isRef with a callback that gets a code, an
 * XMJLSBEntity and isRef back. Unlike XMJLFragmentContract, it takes no type.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.XMJLSBEntity;

public interface XMJLSBFragmentContract {

    interface XMJLSBFragmentPresenter extends MvpPresenter{
        void reqPzglList(int page, int pageSize,boolean isRef);
    }

    interface XMJLSBFragmentView extends MvpView{
        void getPzglList(int code, XMJLSBEntity xmjlsbEntity,boolean isRef);
    }
}
