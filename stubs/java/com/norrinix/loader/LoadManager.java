// Stand-in for the Reaper ad SDK (not served by any registry): loads placeholder ads that show themselves, then close.
/*
 * Every callback is posted to the main thread, so the app may call from a worker thread (it does
 * for splash ads). loadSplashAd puts a plain coloured view with the word "广告" into the container
 * and reports onSplashAdPresent, onAdInfo and onSplashAdShow; SHOW_MILLIS later (no more than the
 * ad space's skip time) the view is taken out and onSplashAdDismiss is reported. loadInteractionAd
 * reports one loaded ad and its successful render; showing it opens a small dialog with "广告",
 * reports onAdShow, and after SHOW_MILLIS (or the user's dismissal) onAdClosed; destroy takes it
 * away without a report. Before ReaperAdSDK.init both loads report failure. reportPV counts views
 * per ad position.
 */
package com.norrinix.loader;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrinix.loader.adspace.ReaperAdSpace;
import com.norrinix.loader.adspace.ReaperSplashAdSpace;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import com.norrinix.loader.listener.SplashViewListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoadManager {

    /** How long a placeholder ad stays on screen, in milliseconds. */
    private static final long SHOW_MILLIS = 3000;

    private final Map<String, Integer> pageViews = new ConcurrentHashMap<>();

    LoadManager() {
    }

    /** Counts one view of the ad position. */
    public void reportPV(String posId) {
        pageViews.merge(posId, 1, Integer::sum);
    }

    public void loadSplashAd(final ReaperSplashAdSpace adSpace, final Activity activity, final ViewGroup container,
                             final SplashViewListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || activity == null || activity.isDestroyed()) {
                    return;
                }
                if (!ReaperAdSDK.isInited()) {
                    listener.onSplashAdFailed("ReaperAdSDK is not initialised");
                    return;
                }
                final TextView ad = placeholder(activity);
                container.addView(ad, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onSplashAdPresent();
                listener.onAdInfo(adInfo(adSpace.getPosId()));
                listener.onSplashAdShow();
                int skip = adSpace.getSkipTime();
                long millis = skip > 0 ? Math.min(SHOW_MILLIS, skip * 1000L) : SHOW_MILLIS;
                main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isDestroyed()) {
                            return;
                        }
                        container.removeView(ad);
                        listener.onSplashAdDismiss();
                    }
                }, millis);
            }
        });
    }

    public void loadInteractionAd(final ReaperAdSpace adSpace, final InteractionExpressAdListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!ReaperAdSDK.isInited()) {
                    listener.onFailed("-1", "ReaperAdSDK is not initialised");
                    return;
                }
                PlaceholderInteractionAd ad = new PlaceholderInteractionAd(listener);
                listener.onInteractionExpressAdLoaded(Collections.<InteractionExpressAdCallBack>singletonList(ad));
                listener.onRenderSuccess(ad);
            }
        });
    }

    private JSONObject adInfo(String posId) {
        JSONObject info = new JSONObject();
        try {
            info.put("posId", posId);
            info.put("channelId", ExtendParamSetter.getChannelId());
            info.put("placeholder", true);
        } catch (JSONException e) {
            // put with a non-null name and plain values does not throw
        }
        return info;
    }

    private static TextView placeholder(Activity activity) {
        TextView ad = new TextView(activity);
        ad.setText("广告");
        ad.setTextSize(28);
        ad.setTextColor(Color.DKGRAY);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xF4));
        return ad;
    }

    /** The one interaction ad a load hands out: a dialog that closes by itself. */
    private final class PlaceholderInteractionAd implements InteractionExpressAdCallBack {

        private final InteractionExpressAdListener listener;
        private Dialog dialog;
        private boolean destroyed;

        private PlaceholderInteractionAd(InteractionExpressAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void showInteractionExpressAd(final Activity activity) {
            if (destroyed || dialog != null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            TextView ad = placeholder(activity);
            ad.setMinimumWidth(600);
            ad.setMinimumHeight(400);
            dialog = new Dialog(activity);
            dialog.setContentView(ad);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (!destroyed) {
                        listener.onAdClosed(PlaceholderInteractionAd.this);
                    }
                }
            });
            dialog.show();
            listener.onAdShow(this);
            final Dialog shown = dialog;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shown.isShowing() && !activity.isDestroyed()) {
                        shown.dismiss();
                    }
                }
            }, SHOW_MILLIS);
        }

        @Override
        public void destroy() {
            destroyed = true;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
