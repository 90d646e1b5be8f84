/*
 * Declares the view and presenter for a searchable list with voting. reqGxComList takes page and
 * size as Strings, unlike the int paging in the other search contracts. Its refresh flag reappears
 * as isRefresh on getGxComList. getSearchFXData takes no argument, and its result arrives as plain
 * strings.
 */
package com.sydavan.yunkufang.ui.contract;

import android.content.Context;

import com.sydavan.yunkufang.framwork.database.gx.HistoryEntity;
import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.GxComEntity;

import java.util.List;

public interface SearchGxContract {
    interface SearchGxView extends MvpView {
        void getGxComList(int code, List<GxComEntity> gxComList, boolean isRefresh);
        void getGxVoteCode(int code);
        //获取搜索历史记录
        void czSearchHistoryData(List<HistoryEntity> data);
        //获取搜索风向记录
        void czSearchFXData(List<String> list);
    }
    interface SearchGxPresenter extends MvpPresenter {
        void reqGxComList(String page, String size, String keyword, boolean refresh);
        void reqGxVote(String gxId,String token);
        //获取搜索历史记录
        void getSearchHistoryData(Context context);
        //获取搜索风向记录
        void getSearchFXData();
    }
}
