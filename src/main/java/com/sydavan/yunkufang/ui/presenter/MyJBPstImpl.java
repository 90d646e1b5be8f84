/*
 * Binds the MyJB view contract to BasePresenter without adding any requests or state of its own.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.ui.contract.MyJBContract;

public class MyJBPstImpl extends BasePresenter<MyJBContract.MyJBView>
        implements MyJBContract.MyJBPresenter {
}
