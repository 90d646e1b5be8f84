/*
 * Shows a dialog anchored to the bottom of the screen with a first button, an optional second
 * button and a cancel button. showIosBottomPop inflates ios_bottommenu_layout, places the dialog
 * window at the bottom at full width, and styles the buttons depending on secondTv. Each action
 * button calls the matching IosBottomMenuListener method and then dismisses the dialog. The
 * context must be an Activity, because it is cast to get both the layout inflater and the window
 * manager.
 */
package com.sydavan.yunkufang.framwork.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;

/**
 * ios 底部弹出框
 */
public class IosBottomMenuUtil {
    IosBottomMenuListener mIosBottomMenuListener;

    public static void showIosBottomPop(final Context context, String fristTv, String secondTv ,final IosBottomMenuListener callback) {
        // A Context that is not an Activity throws ClassCastException at this cast.
        LayoutInflater inflater = ( (Activity) context).getLayoutInflater();
        View view = inflater.inflate (R.layout.ios_bottommenu_layout, null);
        final Dialog headDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        headDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = headDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the full display height in pixels pushes the window down to the bottom
        // edge.
        wl.y = ( (Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Hands the edited position and size to the dialog's window.
        headDialog.onWindowAttributesChanged(wl);

        Button mIos_bottomFirst = (Button) headDialog.findViewById(R.id.mIos_bottomFirst);
        Button mIos_bottomSecond = (Button) headDialog.findViewById(R.id.mIos_bottomSecond);
        Button mIos_bottom_cancel = (Button) headDialog.findViewById(R.id.mIos_bottom_cancel);
        TextView mIos_line = (TextView) headDialog.findViewById(R.id.mIos_line);

        mIos_bottomFirst.setText(fristTv);
        // The two-button look, with the second button showing secondTv and blue text, is used when
        // Tools.isNotEmptyString(secondTv) returns true. Otherwise the second button and divider are
        // hidden, and the first button gets the shape_corner background and red text, giving a
        // single-action menu.
        if (Tools.isNotEmptyString(secondTv)) {
            mIos_bottomSecond.setVisibility(View.VISIBLE);
            mIos_bottomSecond.setText(secondTv);
            mIos_bottomFirst.setTextColor(context.getResources().getColor(R.color.blue));
            mIos_bottom_cancel.setTextColor(context.getResources().getColor(R.color.blue));
        } else{
            mIos_bottomFirst.setBackground(context.getResources().getDrawable(R.drawable.shape_corner));
            mIos_line.setVisibility(View.GONE);
            mIos_bottomSecond.setVisibility(View.GONE);
            mIos_bottomFirst.setTextColor(context.getResources().getColor(R.color.text_red_ed4119));
            mIos_bottom_cancel.setTextColor(context.getResources().getColor(R.color.black));
        }

        //第一个
        mIos_bottomFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.onBottomFirst();
                }
                // The dialog closes after the callback runs, and still closes when the callback is
                // null.
                headDialog.dismiss();
            }
        });
        //第二个
        mIos_bottomSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.onBottomSecond();
                }
                headDialog.dismiss();
            }
        });

        //点击取消隐藏
        mIos_bottom_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headDialog.dismiss();
            }
        });
        // The back key does not close the dialog, but a touch outside it does, and neither path
        // calls the listener.
        headDialog.setCancelable(false);
        headDialog.setCanceledOnTouchOutside(true);

        //显示dialog
        headDialog.show();
    }

    /**
     * 底部菜单点击回调
     *
     */
    public interface IosBottomMenuListener {
        /**
         * Called on a tap of the first button, before the dialog is dismissed.
         */
        void onBottomFirst();
        void onBottomSecond();
    }
    /**
     * Stores the listener on this instance, while showIosBottomPop takes its callback as a
     * parameter.
     */
    public void onIosBottomMenuListener(IosBottomMenuListener obj){
        mIosBottomMenuListener = obj;
    }

}
