/*
 * Declares the view and presenter for searching orders, with history and two order actions. Unlike
 * the other paged searches, getSearchFXData takes page index and size as Strings, plus a status
 * String. reqCancleOrder and reqSureSh both take an orderGuid. The cancel reply carries a message
 * string, while getSureSh receives a FindPwdEntity.
 */
package com.sydavan.yunkufang.ui.contract;

import android.content.Context;

import com.sydavan.yunkufang.framwork.database.ptorder.HistoryEntity;
import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.PTOrderEntity;

import java.util.List;

public interface SearchPTContract {
    interface SearchPTView extends MvpView {
        void czSearchHistoryData(List<HistoryEntity> list);
        void czSearchFXData(int code, PTOrderEntity pt,boolean refresh);
        void getCancleOrder(int code,String msg);
        void getSureSh(int code,FindPwdEntity sh);
    }
    interface SearchPTPresenter extends MvpPresenter {
        void getSearchHistoryData(Context context);
        void getSearchFXData(String pageIndex, String pageSize, String keyword, String status,
                             boolean refresh);
        void reqCancleOrder(String orderGuid);
        void reqSureSh(String orderGuid,String string);
    }
}
