/*
 * Wraps a Google Mobile Ads rewarded interstitial in the AdAdapter contract. loadAd checks the
 * held activity, clears ready and posts RewardedInterstitialAd.load to the UI thread. On success
 * the callback attaches server-side verification options, stores the ad and sets ready, which
 * getStatus reports as 1. show installs a FullScreenContentCallback for close, error, click and
 * impression, and passes a reward listener that turns the earned-reward event into onRewardVerify.
 * Dismissal or a failed show drops the ad, so each show needs a fresh successful load.
 */
package com.zj.zjsdkplug.internal.ad2;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.zj.zjsdkplug.internal.banner.AdErrorReporter;
import com.zj.zjsdkplug.internal.banner.AdLoadErrorReporter;
import com.zj.zjsdkplug.internal.listener.AdEventListener;
import com.zj.zjsdkplug.internal.loader.AdLoadListener;
import com.zj.zjsdkplug.internal.log.Logger2;
import com.zj.zjsdkplug.internal.params.AdRequestParams;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;

import java.lang.ref.WeakReference;

public class RewardedInterstitialAdAdapter extends AdAdapter {
    public static final String LOG_TAG = "-222";
    public RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * A weak reference avoids holding the activity; loadAd rejects a collected or finishing one
     * and showFromRef forwards whatever it yields.
     */
    public final WeakReference<Activity> activityRef;

    public RewardedInterstitialAdAdapter(Activity activity, AdLoadListener loadListener, AdEventListener listener, String userId, AdSlot2 slot, AdRequestParams requestParams) {
        super(loadListener, listener, userId, slot, requestParams);
        activityRef = new WeakReference<>(activity);
        // The type 2 tag is set here, but the reward callback below passes null instead of this
        // map.
        extras.put("type", 2);
    }

    // 1 = loaded and ready to show, -1 = not available
    @Override
    public int getStatus() {
        // Status reflects only whether an ad is stored and ready is set; no expiry is checked.
        if (rewardedInterstitialAd != null && ready) {
            return 1;
        }
        return -1;
    }

    @Override
    public void show(Activity activity) {
        if (getStatus() == 1) {
            try {
                rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (listener != null) {
                            // Unlike the plain interstitial adapter, dismissal only reports close;
                            // reward comes from the earned-reward listener passed to show.
                            listener.onAdClose(slot);
                        }
                        // Clearing the ad makes getStatus return -1, so it cannot be replayed.
                        rewardedInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        if (listener != null) {
                            listener.onAdError(slot, adError.getCode(), adError.getMessage());
                            AdStatsReporter.report(slot, 4, adError.getCode(), adError.getMessage());
                        }
                        // After a failed show the ad is discarded and a new loadAd is required.
                        rewardedInterstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }

                    @Override
                    public void onAdClicked() {
                        if (listener != null) {
                            listener.onAdClick(slot);
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        if (listener != null) {
                            // The impression event, not onAdShowedFullScreenContent, is what
                            // produces listener.onAdShow.
                            listener.onAdShow(slot);
                        }
                    }
                });
                rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        if (listener != null) {
                            // The reward is reported with a null extras argument, so listeners
                            // must accept null here; the RewardItem amount and type are not passed
                            // on.
                            listener.onRewardVerify(slot, null);
                        }
                    }
                });
                // ready is reset only after show returns normally; a throw leaves it set.
                ready = false;
            } catch (Throwable e) {
                Logger2.error(LOG_TAG, "show error", e);
                if (listener != null) {
                    AdErrorReporter.report(e, "", listener, slot, 993002);
                }
            }
        } else {
            if (listener != null) {
                // Any status other than 1 is reported as 993003.
                listener.onAdError(slot, 993003, "");
            }
        }
    }

    @Override
    public void showFromRef() {
        show(activityRef.get());
    }

    @Override
    public void loadAd() {
        // No load listener means no load is attempted and no error is raised.
        if (loadListener == null) return;
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            // A gone or finishing activity yields 992012 immediately, without touching ready or a
            // previously stored ad.
            loadListener.onLoadError(slot, 992012, "Activity为空或Finished");
            return;
        }
        ready = false;
        // The Mobile Ads SDK expects loads on the main thread, so the request runs later on the
        // activity's UI thread and loadAd returns first.
        activityRef.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The activity is fetched from the weak reference again at run time; any
                    // exception from here goes to the catch below.
                    RewardedInterstitialAd.load(activityRef.get(), slot.posId, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failed load clears any earlier ad as well.
                            rewardedInterstitialAd = null;
                            if (loadListener != null) {
                                loadListener.onLoadError(slot, loadAdError.getCode(), loadAdError.getMessage());
                                AdStatsReporter.report(slot, 4, loadAdError.getCode(), loadAdError.getMessage());
                            }
                        }

                        @Override
                        public void onAdLoaded(RewardedInterstitialAd ad) {
                            // With no loadListener the loaded ad is neither configured nor stored.
                            if (loadListener != null) {
                                // Verification options are attached before the ad is stored, so
                                // requestParams.extraData and userId go with the reward callback
                                // the SDK sends to the server.
                                ad.setServerSideVerificationOptions(
                                        new ServerSideVerificationOptions.Builder()
                                                .setCustomData(requestParams.extraData)
                                                .setUserId(requestParams.userId)
                                                .build());
                                rewardedInterstitialAd = ad;
                                ready = true;
                                loadListener.onLoadSuccess(slot, RewardedInterstitialAdAdapter.this);
                            }
                        }
                    });
                } catch (Throwable e) {
                    Logger2.error(LOG_TAG, "loadInterstitialAd error", e);
                    // Exceptions while starting the load are reported as load error 992002.
                    AdLoadErrorReporter.report(e, "", loadListener, slot, 992002);
                }
            }
        });

    }
}
