/*
 * Contract for a decoration exposing the pinned header's bounds, adapter position and type.
 */
package com.sydavan.yunkufang.ui.weiget.pinRecycler;

import android.graphics.Rect;

public interface IPinnedHeaderDecoration {

    Rect getPinnedHeaderRect();

    int getPinnedHeaderPosition();

    int getType();
}
