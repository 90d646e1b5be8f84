/*
 * A PopupWindow for the filter drop-downs of the bill screens (MYZD, MYCXZD, JYJL). They size it
 * to the whole screen and drop it below a filter bar. Since Android 7 a popup that tall no longer
 * fits below its anchor and is drawn over it, so showAsDropDown first shortens the popup to the
 * room between the anchor's bottom edge and the bottom of the visible window; the bar stays
 * visible above the list.
 */
package com.sydavan.yunkufang.ui.popwindow;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getWindowVisibleDisplayFrame(visibleFrame);
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int anchorBottom = location[1] + anchor.getHeight();
            int room = visibleFrame.bottom - anchorBottom - yoff;
            if (room > 0 && (getHeight() == ViewGroup.LayoutParams.MATCH_PARENT || getHeight() > room)) {
                setHeight(room);
            }
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
