/*
 * Ties the WriteInfo view contract to the base presenter without adding any requests of its own.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.ui.contract.WriteInfoContract;

public class WriteInfoPstImpl extends BasePresenter<WriteInfoContract.WriteInfoView> implements WriteInfoContract.WriteInfoPresenter {
}
