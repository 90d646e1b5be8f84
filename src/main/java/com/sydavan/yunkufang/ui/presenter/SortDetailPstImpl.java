/*
 * Presenter for a sort-detail view whose data request does nothing: reqData has an empty body and
 * touches neither the network nor the view.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.ui.contract.SortDetailContract;

public class SortDetailPstImpl extends BasePresenter<SortDetailContract.SortDetailView> implements SortDetailContract.SortDetailPresenter {
    @Override
    public void reqData() {
    }
}
