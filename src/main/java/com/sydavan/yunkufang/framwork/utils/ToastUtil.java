/*
 * A short toast with the given text, built as new ToastUtil(context, msg) and shown with show().
 * The application context is used, so a toast outlives the screen that asked for it (a null
 * context, as from a detached fragment's getActivity(), falls back to App's). show() may
 * be called from any thread: off the main thread it posts the toast to the main looper. A null
 * message shows as an empty toast.
 */
package com.sydavan.yunkufang.framwork.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.sydavan.yunkufang.App;

public class ToastUtil {

    private final Context context;
    private final String msg;

    public ToastUtil(Context context, String msg) {
        Context app = context == null ? null : context.getApplicationContext();
        this.context = app != null ? app : (context != null ? context : App.getMContext());
        this.msg = msg;
    }

    public void show() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
        }
    }
}
