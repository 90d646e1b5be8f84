/*
 * Presenter with no behaviour of its own; it only binds PZZYSucView through BasePresenter.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.ui.contract.PZZYSucContract;

public class PZZYSucPstImpl extends BasePresenter<PZZYSucContract.PZZYSucView> implements PZZYSucContract.PZZYSucPresenter {
}
