/*
 * Declares the main screen's presenter requests and the view callbacks they pair with. Each
 * callback receives an int status code and the entity for one request.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.AppEntity;
import com.sydavan.yunkufang.modle.entity.HtmlEntity;
import com.sydavan.yunkufang.modle.entity.SaveDisEntity;
import com.sydavan.yunkufang.modle.entity.TJEntity;

public interface MainContract {

    interface MainPresenter extends MvpPresenter {



        void reqMainTJ();

        /**
         * The version string is the only input to the update check, and the result arrives through
         * getAppUpdateInfo.
         */
        void reqAppUpdate(String version);

        void reqAppUpdateDex();

        void reqH5Url();

        void reqSaveDis(String id, String code);

        void getinfo(String parentId);
    }

    interface MainView extends MvpPresenter,MvpView {

        void getTJCount(int code, TJEntity tjEntity);

        void getAppUpdateInfo(int code, AppEntity appEntity);

        void getAppUpdateDexInfo(int code, AppEntity appEntity);

        void getSaveResult(int code, SaveDisEntity saveDisEntity);

        void getH5Url(int code, HtmlEntity urlEntity);

        /**
         * Unlike the other callbacks, getDataFragment takes no status code, and its width and
         * height are doubles.
         */
        void getDataFragment(String feature, String type, String materialsId, double width, double height);
    }

}
