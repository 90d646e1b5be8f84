/*
 * Presenter for the ZDDetailView that adds no members and only inherits BasePresenter's behaviour.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.ui.contract.ZDDetailContract;

public class ZDDetailPstImpl extends BasePresenter<ZDDetailContract.ZDDetailView> implements ZDDetailContract.ZDDetailPresenter {

}
