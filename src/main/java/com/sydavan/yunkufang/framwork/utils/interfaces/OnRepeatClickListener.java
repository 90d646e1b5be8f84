/*
 * Click listener that forwards a click to onRepeatClick only when RxTool reports it is not a fast
 * click, and otherwise shows a toast.
 */
package com.sydavan.yunkufang.framwork.utils.interfaces;

import android.view.View;

import com.sydavan.yunkufang.framwork.utils.RxTool;
import com.sydavan.yunkufang.framwork.utils.view.RxToast;

/**
 * Function：防止重复点击事件
 */

public abstract class OnRepeatClickListener implements View.OnClickListener {

    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private final int MIN_CLICK_DELAY_TIME = 1000;

    @Override
    public void onClick(View v) {
        // The 1000 ms gap is passed to RxTool, which decides what is too fast.
        if (!RxTool.isFastClick(MIN_CLICK_DELAY_TIME)) {
            onRepeatClick(v);
        } else {
            RxToast.normal("请不要重复点击");
        }
    }

    public abstract void onRepeatClick(View v);
}
