/*
 * Plain short toast shown with the application context, for code that has no screen at hand.
 */
package com.sydavan.yunkufang.framwork.utils.view;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;

public class RxToast {

    public static void normal(String message) {
        new ToastUtil(App.getMContext(), message).show();
    }
}
