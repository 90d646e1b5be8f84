/*
 * Presenter for the MyTHQ view that adds no requests of its own beyond what BasePresenter gives
 * it.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.ui.contract.MyTHQContract;

public class MyTHQPstImpl  extends BasePresenter<MyTHQContract.MyTHQView> implements MyTHQContract.MyTHQPresenter {

    public MyTHQPstImpl() {
    }

}
