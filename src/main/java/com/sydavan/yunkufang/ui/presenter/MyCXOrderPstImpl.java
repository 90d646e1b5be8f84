/*
 * Binds the MyCXOrder view contract to BasePresenter without adding any requests or state of its
 * own.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.ui.contract.MyCXOrderContract;

public class MyCXOrderPstImpl extends BasePresenter<MyCXOrderContract.MyCXOrderView>
        implements MyCXOrderContract.MyCXOrderPresentenr {
}
