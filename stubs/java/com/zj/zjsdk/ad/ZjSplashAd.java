// Stand-in for the ZJ ad SDK (not served by any registry): a placeholder splash ad that shows itself, then closes.
/*
 * fetchAndShowIn posts to the main thread: onZjAdLoaded, then a plain coloured view with the word
 * "广告" is put into the container and onZjAdShow is reported; SHOW_MILLIS later (no more than the
 * fetch timeout given in seconds) the view is taken out and onZjAdDismissed is reported. Only that
 * one end callback is sent: the app routes on in both onZjAdTickOver and onZjAdDismissed, and two
 * would route it twice. Without ZjSdk.init it reports onZjAdError; once the activity is destroyed
 * nothing more is reported.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.zjsdk.ZjSdk;

public class ZjSplashAd {

    /** How long the placeholder stays on screen, in milliseconds. */
    private static final long SHOW_MILLIS = 3000;

    private final Activity activity;
    private final ZjSplashAdListener listener;
    private final String slotCode;
    private final int fetchTimeoutSeconds;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ZjSplashAd(Activity activity, ZjSplashAdListener listener, String slotCode, int fetchTimeoutSeconds) {
        this.activity = activity;
        this.listener = listener;
        this.slotCode = slotCode;
        this.fetchTimeoutSeconds = fetchTimeoutSeconds;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (gone()) {
                    return;
                }
                if (!ZjSdk.isInited()) {
                    listener.onZjAdError(new ZjAdError(ZjAdError.CODE_NOT_INITIALISED,
                            "ZjSdk is not initialised (slot " + slotCode + ")"));
                    return;
                }
                listener.onZjAdLoaded();
                final TextView ad = placeholder(activity);
                container.addView(ad, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onZjAdShow();
                long millis = fetchTimeoutSeconds > 0 ? Math.min(SHOW_MILLIS, fetchTimeoutSeconds * 1000L) : SHOW_MILLIS;
                main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (gone()) {
                            return;
                        }
                        container.removeView(ad);
                        listener.onZjAdDismissed();
                    }
                }, millis);
            }
        });
    }

    private boolean gone() {
        return activity == null || activity.isDestroyed() || listener == null;
    }

    /** The placeholder ad's view: the word "广告" on a light grey-blue ground (the interstitial shows it too). */
    static TextView placeholder(Activity activity) {
        TextView ad = new TextView(activity);
        ad.setText("广告");
        ad.setTextSize(28);
        ad.setTextColor(Color.DKGRAY);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xF4));
        return ad;
    }
}
