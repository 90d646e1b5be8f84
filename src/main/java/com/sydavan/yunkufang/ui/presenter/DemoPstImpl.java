/*
 * Passes a scan result to the base presenter, then asks the view to forward "0" to its fragment
 * when the result parses to zero.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.ui.contract.DemoContract;

public class DemoPstImpl extends BasePresenter<DemoContract.DemoView> implements DemoContract.DemoPresenter {


    @Override
    public void dealScanResult(String result) {
        super.dealScanResult(result);
        try {
            if (Integer.parseInt(result) == 0) {
                getView().getDataToFragment("0");
            }
        } catch (NumberFormatException ignored) {
            // not a numeric scan result
        }
    }
}
