/*
 * Presenter with no behaviour of its own; it only binds PayFailView through BasePresenter.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.ui.contract.PayFailContract;

public class PayFailPstImpl extends BasePresenter<PayFailContract.PayFailView> implements PayFailContract.PayFailPresenter{
}
