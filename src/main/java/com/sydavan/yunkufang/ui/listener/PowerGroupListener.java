/*
 * Callback giving the group name and group view for a position.
 */
package com.sydavan.yunkufang.ui.listener;

import android.view.View;

public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
