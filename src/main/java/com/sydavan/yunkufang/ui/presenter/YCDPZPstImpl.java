/*
 * Binds the YCDPZ view to BasePresenter but declares no requests or state of its own.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.ui.contract.YCDPZContract;

public class YCDPZPstImpl extends BasePresenter<YCDPZContract.YCDPZView> implements YCDPZContract.YCDPZPresenter {

}
