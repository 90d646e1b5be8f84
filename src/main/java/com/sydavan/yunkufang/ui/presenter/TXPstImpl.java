/*
 * Connects the TX view contract to the base presenter; calling reqTx has no effect.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.ui.contract.TXContract;

public class TXPstImpl extends BasePresenter<TXContract.TXView> implements TXContract.TXPresenter {
    @Override
    public void reqTx() {

    }
}
