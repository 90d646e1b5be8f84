/*
 * Item click callback carrying the clicked view id and position.
 */
package com.sydavan.yunkufang.ui.listener;

public interface RvListener {
    void onItemClick(int ViewId, int position);
}
