/*
 * Binds the WLJL view contract to the base presenter and adds no requests.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.ui.contract.WLJLContract;

public class WLJLPstImpl extends BasePresenter<WLJLContract.WLJLView> implements WLJLContract.WLJLPresenter{

}
