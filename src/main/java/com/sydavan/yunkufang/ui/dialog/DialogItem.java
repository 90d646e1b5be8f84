/*
 * Plain holder pairing a label, a drawable, a resource id and a click listener.
 */
package com.sydavan.yunkufang.ui.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DialogItem  {
    public CharSequence text; //文字
    public Drawable drawable;
    public int resourceId;
    public View.OnClickListener listener;
}
