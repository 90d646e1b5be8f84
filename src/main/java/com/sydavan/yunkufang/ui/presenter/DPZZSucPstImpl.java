/*
 * Declares a presenter with no methods of its own; everything it offers DPZZSucView comes from
 * BasePresenter.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.ui.contract.DPZZSucContract;

public class DPZZSucPstImpl extends BasePresenter<DPZZSucContract.DPZZSucView> implements DPZZSucContract.DPZZSucPresenter {

}
