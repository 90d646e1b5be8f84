/*
 * A text view whose size is set once at construction, scaled from an attribute value by the screen
 * height relative to 1280.
 */
package com.sydavan.yunkufang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.TextView;

import com.sydavan.yunkufang.R;

/**
 * 自定义TextView 控件，拥有字体自适应能力
 */

public class ScaleTextView extends TextView {

    /**
     *     构造函数
     *
     */
    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 25 is used when the scaleTextPix attribute is absent.
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.ScaleTextView);
        int defaultPix=25;
        int pix=typedArray.getInteger(R.styleable.ScaleTextView_scaleTextPix,defaultPix);
        typedArray.recycle();
        // COMPLEX_UNIT_PX applies the scaled value as raw pixels with no sp scaling.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(pix));
    }

    /**
     *     用于返回实际像素（按1280高度的屏幕缩放）
     */
    private int getFontSize(int pix){
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenHeight=dm.heightPixels;
        // The calculation uses float math and then truncates: 25 on a 1920-pixel-tall screen gives
        // 25*1920/1280 = 37.5, stored as 37.
        int factPix=(int) ((float) pix * screenHeight / 1280.0F);
        return factPix;
    }
}
