/*
 * Callback reporting that the item at a position was checked or unchecked.
 */
package com.sydavan.yunkufang.ui.listener;

public interface CheckListener {
        void check(int position, boolean check);
    }
