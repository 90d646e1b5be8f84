/*
 * Declared as a class rather than an interface, it only hosts public presenter and view
 * interfaces. The view has three parameterless refresh methods, and checkOrderVerifyStatus takes
 * no order id.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;

public class VerifyContract {

    public interface VerifyPresenter extends MvpPresenter{
        void verifyOrder(String orderId);
        void checkOrderVerifyStatus();
    }

    public interface VerifyView extends MvpView{
        void refreshAlreadyVerifyUI();
        void refreshVerifyFiledUI();
        void refreshVerifySuccessUI();
    }
}
