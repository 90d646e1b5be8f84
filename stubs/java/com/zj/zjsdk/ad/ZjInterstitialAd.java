// Stand-in for the ZJ ad SDK (not served by any registry): a placeholder interstitial ad that shows itself, then closes.
/*
 * loadAd reports onZjAdLoaded on the main thread (onZjAdError without ZjSdk.init). showAd, once
 * loaded, opens a small dialog with the word "广告" over the activity and reports onZjAdShow; the
 * dialog closes by itself after SHOW_MILLIS (or when the user dismisses it) and onZjAdClosed is
 * reported once. setAutoPlayMuted is accepted and not kept: the placeholder has no sound.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.zj.zjsdk.ZjSdk;

public class ZjInterstitialAd {

    /** How long the placeholder stays on screen, in milliseconds. */
    private static final long SHOW_MILLIS = 3000;

    private final Activity activity;
    private final String slotCode;
    private final ZjInterstitialAdListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean shown;

    public ZjInterstitialAd(Activity activity, String slotCode, ZjInterstitialAdListener listener) {
        this.activity = activity;
        this.slotCode = slotCode;
        this.listener = listener;
    }

    public void setAutoPlayMuted(boolean muted) {
    }

    public void loadAd() {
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
                loaded = true;
                listener.onZjAdLoaded();
            }
        });
    }

    public void showAd() {
        if (gone() || !loaded || shown) {
            return;
        }
        if (activity.isFinishing()) {
            listener.onZjAdError(new ZjAdError(ZjAdError.CODE_NO_ACTIVITY, "the activity is finishing"));
            return;
        }
        shown = true;
        TextView ad = ZjSplashAd.placeholder(activity);
        ad.setMinimumWidth(600);
        ad.setMinimumHeight(400);
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onZjAdClosed();
            }
        });
        dialog.show();
        listener.onZjAdShow();
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing() && !activity.isDestroyed()) {
                    dialog.dismiss();
                }
            }
        }, SHOW_MILLIS);
    }

    private boolean gone() {
        return activity == null || activity.isDestroyed() || listener == null;
    }
}
