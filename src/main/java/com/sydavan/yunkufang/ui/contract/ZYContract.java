/*
 * Drives a list with removal. reqZY loads the items, which reach getZYList as a List of ZYEntity
 * with a code. reqEditZY removes one item by procId and reports only a code to getEditRes.
 * ZYEntity is imported from the modle package, not modle.entity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.ZYEntity;

import java.util.List;

public interface ZYContract {
    public interface ZYView extends MvpView{
        /**
         * 收藏列表
         * @param code
         * @param mEntity
         */
        void getZYList(int code, List<ZYEntity> mEntity);

        /**
         * 移除结果反馈
         * @param code
         */
        void getEditRes(int code);
    }
    public interface ZYPresenter extends MvpPresenter{
        /**
         * 请求收藏的列表
         */
        void reqZY();

        /**
         * 移除收藏
         * @param procId
         */
        void reqEditZY(String procId);
    }
}
