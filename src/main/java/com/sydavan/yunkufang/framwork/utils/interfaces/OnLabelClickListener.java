package com.sydavan.yunkufang.framwork.utils.interfaces;

import android.view.View;

/**
 * Function：标签点击事件
 */

public interface OnLabelClickListener {

    /**
     * 标签点击事件
     */
    void onClick(int position, View view, String data);

}
