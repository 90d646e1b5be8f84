/*
 * Presenter for the TJAddress view whose only method, getMapInfo, has an empty body, so calling it
 * does nothing.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.ui.contract.TJAddressContract;

public class TJAddressPstImpl extends BasePresenter<TJAddressContract.TJAddressView> implements
        TJAddressContract.TJAddressPresenter {
    @Override
    public void getMapInfo() {
    }
}
