/*
 * Pairs a paged request that takes page, pageSize, a type and isRefresh with a callback that gets
 * a code, an XMJLEntity and isRefresh back.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.XMJLEntity;

public interface XMJLFragmentContract {

    interface XMJLFragmentPresenter extends MvpPresenter{
        void reqPzglList(int page, int pageSize,int type,boolean isRefresh);
    }

    interface XMJLFragmentView extends MvpView{
        void getPzglList(int code, XMJLEntity xmjlEntity,boolean isRefresh);
    }
}
