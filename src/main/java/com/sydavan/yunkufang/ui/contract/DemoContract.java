/*
 * Pairs a presenter with no methods of its own and a view whose single callback hands a string to
 * a fragment.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;

public interface DemoContract {

    interface DemoPresenter extends MvpPresenter {
    }

    interface DemoView extends MvpView {
        void getDataToFragment(String data);
    }
}
