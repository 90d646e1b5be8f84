/*
 * Loads a Google Mobile Ads rewarded interstitial for the slot's position id, optionally attaches
 * server-side verification data, and hands the ad to exactly one display. loadAd posts to the main
 * looper, loads with the SdkCore context, stores the ad and calls the callback. createDisplay
 * moves the ad into a RewardedInterstitialAdDisplay and clears the loader's field, so isAdReady
 * becomes false. showAd attaches a RewardedInterstitialListener for show, impression, click and
 * close events and a separate reward listener, then drops its reference so the ad is shown only
 * once.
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
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.zj.zjsdkplug.internal.ad.ShowableAd;
import com.zj.zjsdkplug.internal.core.SdkCore;
import com.zj.zjsdkplug.internal.listener.LoadListeners;
import com.zj.zjsdkplug.internal.log.Logger2;
import com.zj.zjsdkplug.internal.request.AdRequestParams;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;

/**
 * 谷歌激励插页广告
 */
public class RewardedInterstitialAdLoader extends AdLoader {
    public static final String adCode = "--222";
    /**
     * Holds the loaded ad between onAdLoaded and createDisplay; isAdReady reports whether it is
     * non-null.
     */
    public RewardedInterstitialAd rewardedInterstitialAd;

    public RewardedInterstitialAdLoader(LoadListeners.AdLoadCallback<ShowableAd> adLoaderCallback, String adCode, AdSlot2 adSlot, AdRequestParams requestParams) {
        super(adLoaderCallback, adCode, adSlot, requestParams);
    }

    @Override
    public ShowableAd createDisplay() {
        return new RewardedInterstitialAdDisplay(this);
    }

    @Override
    public boolean isAdReady() {
        return rewardedInterstitialAd != null;
    }

    @Override
    public void loadAd() {
        // No callback means no one to report to; after a load failure the callback is null, so a
        // failed loader does not load again.
        if (callback == null) {
            return;
        }
        // Work runs on the main thread after loadAd has returned, so every result, including the
        // missing-context failure, is asynchronous.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context context = SdkCore.SingletonHolder.getInstance().getContext();
                if (context == null) {
                    // A missing context fails immediately with code 992012 and the ad SDK is not
                    // called.
                    callback.onLoadFailed(RewardedInterstitialAdLoader.this, 992012, "Activity为空或Finished");
                    return;
                }
                try {
                    RewardedInterstitialAd.load(context, adSlot.posId,
                            new AdRequest.Builder().build(),
                            new RewardedInterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(RewardedInterstitialAd interstitialAd) {
                                    // Server-side reward verification only when enabled for this request
                                    if (requestParams.serverVerify && requestParams.serverVerifyType > 1) {
                                        // Verification data is attached only when serverVerify is
                                        // true and serverVerifyType is at least 2; with
                                        // serverVerify true and type 1, neither extraData nor
                                        // userId is sent to the ad.
                                        interstitialAd.setServerSideVerificationOptions(
                                                new ServerSideVerificationOptions.Builder()
                                                        .setCustomData(requestParams.extraData)
                                                        .setUserId(requestParams.userId)
                                                        .build());
                                    }
                                    // The ad is stored before onLoaded so that isAdReady is
                                    // already true and createDisplay finds the ad if the callback
                                    // uses them right away.
                                    rewardedInterstitialAd = interstitialAd;
                                    callback.onLoaded(RewardedInterstitialAdLoader.this);
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    if (callback == null) {
                                        return;
                                    }
                                    callback.onLoadFailed(RewardedInterstitialAdLoader.this, loadAdError.getCode(), loadAdError.getMessage());
                                    AdStatsReporter.report(adSlot, 4, loadAdError.getCode(), loadAdError.getMessage());
                                    // Clearing the callback makes the failure report happen once
                                    // and blocks later loads on this loader.
                                    callback = null;
                                }
                            });
                } catch (Throwable e) {
                    Logger2.error(adCode, "RewardedInterstitialAd.load error", e);
                    // A throw from load itself becomes code 992002 with adCode and the exception's
                    // simple class name, such as "--222_NullPointerException".
                    callback.onLoadFailed(RewardedInterstitialAdLoader.this, 992002, adCode + "_" + e.getClass().getSimpleName());
                }
            }
        });
    }

    public static class RewardedInterstitialAdDisplay extends AdDisplay {
        /**
         * Taken from the loader in the constructor and cleared after the first showAd, which is
         * what makes isValid false.
         */
        public RewardedInterstitialAd rewardedInterstitialAd;

        public RewardedInterstitialAdDisplay(RewardedInterstitialAdLoader loader) {
            super(loader);
            // Take over the loaded ad so the loader no longer holds it
            rewardedInterstitialAd = loader.rewardedInterstitialAd;
            loader.rewardedInterstitialAd = null;
        }

        @Override
        public boolean isValid() {
            return rewardedInterstitialAd != null;
        }

        @Override
        public void showAd(Activity activity) {
            try {
                rewardedInterstitialAd.setFullScreenContentCallback(new RewardedInterstitialListener(this));
                // The reward comes only through this earned-reward callback, not through
                // dismissal, so a user who closes early gets onAdClose without notifyReward.
                rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        notifyReward();
                    }
                });
            } catch (Throwable e) {
                Logger2.error(adCode, "showRewardVideoAd error", e);
                notifyError(993002, adCode + "_" + e.getClass().getSimpleName());
            }
            // Cleared even when showing threw, so isValid is false after any attempt.
            rewardedInterstitialAd = null;
        }

        public static class RewardedInterstitialListener extends FullScreenContentCallback {
            /**
             * The display that receives events; nulled on dismissal so later events are ignored.
             */
            public RewardedInterstitialAdDisplay listener;

            public RewardedInterstitialListener(RewardedInterstitialAdDisplay listener) {
                this.listener = listener;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) {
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
                // A show failure is passed to the display and reported to stats with first
                // argument 4, the same as load failures.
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
