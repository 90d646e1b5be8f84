/*
 * Presenter with no behaviour of its own; it only binds PaySucView through BasePresenter.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.ui.contract.PaySucContract;

public class PaySucPstImpl extends BasePresenter<PaySucContract.PaySucView> implements PaySucContract.PaySucPresenter{
}
