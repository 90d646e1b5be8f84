/*
 * Loads DIN-Medium.otf from the app's assets and applies it to the given TextView, creating a new
 * Typeface on every call.
 */
package com.sydavan.yunkufang.framwork.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtil {

    public static void setTextABW(Context context, TextView tv) {
        Typeface mtypeface = Typeface.createFromAsset(context.getAssets(),"DIN-Medium.otf");
        tv.setTypeface(mtypeface);
    }



}
