/*
 * Loads a Google Mobile Ads interstitial for the slot's position id and hands it to exactly one
 * display, which shows it and forwards its full-screen events. loadAd posts the work to the main
 * looper, loads with the context held by SdkCore, stores the result in interstitialAd and then
 * calls the callback. createDisplay moves that ad into an InterstitialAdDisplay and clears the
 * loader's field, so isAdReady turns false once a display exists. showAd attaches an
 * InterstitialListener, shows the ad once and drops its reference, so each loaded ad is shown at
 * most once.
 */
package com.zj.zjsdkplug.internal.ad3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zj.zjsdkplug.internal.ad.ShowableAd;
import com.zj.zjsdkplug.internal.core.SdkCore;
import com.zj.zjsdkplug.internal.listener.LoadListeners;
import com.zj.zjsdkplug.internal.log.Logger2;
import com.zj.zjsdkplug.internal.request.AdRequestParams;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;

/**
 * 谷歌插页广告
 */
public class InterstitialAdLoader extends AdLoader {
    public static final String adCode = "--221";
    /**
     * Set only by a successful load and cleared when a display takes it over; isAdReady reports
     * whether it is non-null.
     */
    public InterstitialAd interstitialAd;

    public InterstitialAdLoader(LoadListeners.AdLoadCallback<ShowableAd> adLoaderCallback, String adCode, AdSlot2 adSlot, AdRequestParams requestParams) {
        super(adLoaderCallback, adCode, adSlot, requestParams);
    }

    @Override
    public ShowableAd createDisplay() {
        return new InterstitialAdDisplay(this);
    }

    @Override
    public boolean isAdReady() {
        return interstitialAd != null;
    }

    @Override
    public void loadAd() {
        // Without a callback no result could be delivered, so nothing is loaded; because a load
        // failure nulls the callback, a loader that failed once ignores later calls.
        if (callback == null) {
            return;
        }
        // The load is posted to the main thread, so loadAd returns before any result, and success
        // or failure always arrives later.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context context = SdkCore.SingletonHolder.getInstance().getContext();
                if (context == null) {
                    // A missing context fails at once with code 992012, without calling the ad
                    // SDK.
                    callback.onLoadFailed(InterstitialAdLoader.this, 992012, "Activity为空或Finished");
                    return;
                }
                try {
                    InterstitialAd.load(context, adSlot.posId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            InterstitialAdLoader.this.interstitialAd = interstitialAd;
                            callback.onLoaded(InterstitialAdLoader.this);
                        }
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            if (callback == null) {
                                return;
                            }
                            callback.onLoadFailed(InterstitialAdLoader.this, loadAdError.getCode(), loadAdError.getMessage());
                            AdStatsReporter.report(adSlot, 4, loadAdError.getCode(), loadAdError.getMessage());
                            // Nulling the callback delivers a failure only once and turns later
                            // loadAd calls into no-ops.
                            callback = null;
                        }
                    });
                } catch (Throwable e) {
                    Logger2.error(adCode, "InterstitialAd.load error", e);
                    // A synchronous throw from load becomes code 992002 with a message built from
                    // adCode and the exception's simple class name, for example
                    // "--221_IllegalStateException".
                    callback.onLoadFailed(InterstitialAdLoader.this, 992002, adCode + "_" + e.getClass().getSimpleName());
                }
            }
        });
    }

    public static class InterstitialAdDisplay extends AdDisplay {
        /**
         * Owned by this display after construction; cleared after the first showAd, which makes
         * isValid false.
         */
        public InterstitialAd interstitialAd;

        public InterstitialAdDisplay(InterstitialAdLoader loader) {
            super(loader);
            // Take over the loaded ad so the loader no longer holds it
            interstitialAd = loader.interstitialAd;
            loader.interstitialAd = null;
        }

        @Override
        public boolean isValid() {
            return interstitialAd != null;
        }

        @Override
        public void showAd(Activity activity) {
            try {
                interstitialAd.setFullScreenContentCallback(new InterstitialListener(this));
                interstitialAd.show(activity);
            } catch (Throwable e) {
                Logger2.error(adCode, "showRewardVideoAd error", e);
                notifyError(993002, adCode + "_" + e.getClass().getSimpleName());
            }
            // Cleared whether show succeeded or threw, so isValid is false after any show attempt.
            interstitialAd = null;
        }

        public static class InterstitialListener extends FullScreenContentCallback {
            /**
             * The display that receives events; nulled on dismissal so events arriving afterwards
             * are dropped.
             */
            public InterstitialAdDisplay listener;

            public InterstitialListener(InterstitialAdDisplay listener) {
                this.listener = listener;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) {
                    // For this plain interstitial, reaching dismissal counts as earning the
                    // reward, so notifyReward is sent just before onAdClose.
                    listener.notifyReward();
                    listener.onAdClose();
                }
                listener = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                if (listener == null) {
                    return;
                }
                listener.notifyError(adError.getCode(), adError.getMessage());
                // A show failure goes to the display and to stats with the same first argument 4
                // used for load failures; the listener stays attached.
                AdStatsReporter.report(listener.adSlot, 4, adError.getCode(), adError.getMessage());
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }

            @Override
            public void onAdImpression() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        }
    }
}
