/*
 * Presenter with no behaviour of its own beyond BasePresenter, bound to RLSucView.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.ui.contract.RLSucContract;

public class RLSucPstImpl extends BasePresenter<RLSucContract.RLSucView> implements RLSucContract.RLSucPresenter {
}
