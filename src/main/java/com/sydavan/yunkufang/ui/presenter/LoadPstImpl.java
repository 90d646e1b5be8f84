/*
 * Binds the load view to the base presenter and adds no requests of its own.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.ui.contract.LoadContract;

public class LoadPstImpl extends BasePresenter<LoadContract.LoadView> implements LoadContract.LoadPresenter {
}
