/*
 * Adapts the Google Mobile Ads interstitial format to this plugin's load and show listeners.
 * loadAd checks the listener and activity, then runs InterstitialAd.load on the UI thread, and the
 * SDK callback stores the ad in interstitialAd and notifies loadListener. showAd uses that stored
 * ad, attaches a FullScreenContentCallback that turns SDK events into showListener calls, and then
 * shows it. The interstitialAd field links the two methods: it is set when a load succeeds and
 * cleared on load failure, dismissal or show failure, so each loaded ad can be shown once and
 * loadAd must run again before the next showAd.
 */
package com.zj.zjsdkplug.internal.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zj.zjsdkplug.internal.banner.AdErrorReporter;
import com.zj.zjsdkplug.internal.banner.AdLoadErrorReporter;
import com.zj.zjsdkplug.internal.event.AdEventListener;
import com.zj.zjsdkplug.internal.loader.AdLoadListener;
import com.zj.zjsdkplug.internal.log.Logger2;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;

import java.lang.ref.WeakReference;

/**
 * AdMob广告 插屏广告
 */
public class InterstitialAdAdapter extends FullScreenAdBase {
    /**
     * Log tag for this class's error logging; as a static field it hides any inherited adTypeId,
     * while the constructor's adTypeId parameter is the value passed up to AdBase.
     */
    public static final String adTypeId = "-322";
    /**
     * Weak so a pending or loaded ad does not keep the activity from being collected; get() can
     * then return null, which loadAd and showAd check before they start.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * Non-null only from a successful load until dismissal or a show failure; showAd depends on it
     * being set.
     */
    public InterstitialAd interstitialAd;

    public InterstitialAdAdapter(Activity activity, AdLoadListener loadListener, AdEventListener showListener, String adTypeId, AdSlot2 adSlot2) {
        super(loadListener, showListener, adTypeId, adSlot2);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void loadAd() {
        // With no load listener there is nobody to report to, so no request is started.
        if (loadListener == null) {
            return;
        }
        // A missing or finishing activity fails at once with 992012 instead of starting an SDK
        // request.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener.onAdLoadFailed(adSlot, 992012, "Activity为空或Finished");
            return;
        }
        // The SDK load is posted to the UI thread, so loadAd returns before any result; success or
        // failure arrives later through the callback below.
        activityRef.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    InterstitialAd.load(activityRef.get(),
                            adSlot.adUnitId,
                            new AdRequest.Builder().build(),
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    if (loadListener != null) {
                                        // The ad is stored before onAdLoaded fires, so a listener
                                        // that calls show right away finds it ready.
                                        InterstitialAdAdapter.this.interstitialAd = interstitialAd;
                                        loadListener.onAdLoaded(adSlot, InterstitialAdAdapter.this);
                                    }
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    // Drops any earlier ad so a later showAd reports 993003 rather
                                    // than showing a stale one; this assigns the outer field,
                                    // since the callback has no parameter of that name.
                                    interstitialAd = null;
                                    if (loadListener != null) {
                                        loadListener.onAdLoadFailed(adSlot, loadAdError.getCode(), loadAdError.getMessage());
                                        AdStatsReporter.report(adSlot, 4, loadAdError.getCode(), loadAdError.getMessage());
                                    }
                                }
                            }
                    );
                } catch (Throwable e) {
                    // Exceptions thrown synchronously by load are logged under this class's tag
                    // and handed to AdLoadErrorReporter together with the load listener, the slot
                    // and code 992002.
                    Logger2.error(adTypeId, "InterstitialAd.load error", e);
                    AdLoadErrorReporter.report(e, "", loadListener, adSlot, 992002);
                }
            }
        });
    }

    @Override
    public void showAd(final boolean isForceShow, Activity activity) {
        // Without a loaded ad, the else branch reports 993003 with an empty message.
        if (interstitialAd != null) {
            try {
                // An activity passed by the caller takes precedence; null falls back to the one
                // given to the constructor.
                if (activity == null) {
                    activity = activityRef.get();
                }
                if (activity == null || activity.isFinishing()) {
                    if (showListener != null) {
                        showListener.onAdShowFailed(adSlot, 992012, "Activity为空或Finished");
                    }
                    return;
                }
                // The callback is set before show() so no full-screen event from this display is
                // missed.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        if (showListener != null) {
                            // For interstitials, dismissal is the completion signal: onAdCompleted
                            // goes out with a null payload, then onAdClosed.
                            showListener.onAdCompleted(adSlot, null);
                            showListener.onAdClosed(adSlot);
                        }
                        // Clearing the field after dismissal makes each loaded ad single-use.
                        InterstitialAdAdapter.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when fullscreen content failed to show.
                        if (showListener != null) {
                            showListener.onAdShowFailed(adSlot, adError.getCode(), adError.getMessage());
                            AdStatsReporter.report(adSlot, 4, adError.getCode(), adError.getMessage());
                        }
                        InterstitialAdAdapter.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                    }

                    @Override
                    public void onAdClicked() {
                        if (showListener != null) {
                            showListener.onAdClicked(adSlot);
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        if (showListener != null) {
                            showListener.onAdExposed(adSlot);
                        }
                    }
                });
                interstitialAd.show(activity);
            } catch (Throwable e) {
                // Failures while attaching the callback or showing are logged and handed to
                // AdErrorReporter with 993002; the stored ad is not cleared on this path.
                Logger2.error(adTypeId, "showInterstitialAd error", e);
                if (showListener != null) {
                    AdErrorReporter.report(e, "", showListener, adSlot, 993002);
                }
            }
        } else {
            if (showListener != null) {
                showListener.onAdShowFailed(adSlot, 993003, "");
            }
        }
    }
}
