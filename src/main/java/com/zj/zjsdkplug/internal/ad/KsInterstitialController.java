/*
 * Loads and shows one interstitial through the com.kwad.sdk loader, relays its callbacks to the
 * inherited load and show listeners, and takes part in price bidding through AdAdapter. loadAd
 * clears the closed and ready flags, checks that the slot's posId parses as a long and requests
 * ads; onInterstitialAdLoad keeps the first non-null ad and reports success once. showAd displays
 * that ad only while getAdState is 1, with the sound option from videoConfig, and then marks it
 * shown. After a load, getEcpm exposes the ad's price, and reportBidResult sends the auction
 * outcome back to the SDK.
 */
package com.zj.zjsdkplug.internal.ad;

import android.app.Activity;
import android.util.Pair;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.zj.zjsdkplug.internal.banner.AdErrorReporter;
import com.zj.zjsdkplug.internal.banner.AdLoadErrorReporter;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;
import com.zj.zjsdkplug.internal.adapter.AdAdapter;
import com.zj.zjsdkplug.internal.load.AdLoadListener;
import com.zj.zjsdkplug.internal.log.Logger2;
import com.zj.zjsdkplug.internal.config.AdConfig;
import com.zj.zjsdkplug.internal.event.AdEventListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class KsInterstitialController extends FullScreenAdBase implements AdAdapter, KsLoadManager.InterstitialAdListener, KsInterstitialAd.AdInteractionListener {

    /**
     * Tag passed to every Logger2 call in this class.
     */
    public static final String SDK_CODE = "-303";

    public final WeakReference<Activity> activityRef;
    /**
     * Its soundEnable is read on each show; if it is null the resulting exception is caught and
     * reported as 993002.
     */
    public final AdConfig videoConfig;
    public int bidEcpm;
    public KsInterstitialAd interstitialAd;

    public KsInterstitialController(Activity activity, AdLoadListener loadListener, AdEventListener showListener, String key, AdSlot2 adSlot, AdConfig videoConfig) {
        super(loadListener, showListener, key, adSlot);
        this.activityRef = new WeakReference<>(activity);
        this.videoConfig = videoConfig;
    }

    /**
     * 1.可用；
     * 0.展示过不可用；
     * -1.未加载不可用;
     */
    public final int getAdState() {
        // Same flag logic as the other controllers, but with no validity check from the SDK: a
        // loaded ad that has not yet been shown always reports 1.
        if (interstitialAd == null || !closed) return -1;
        if (ready) return 0;
        return 1;
    }

    @Override
    public void showAd(boolean vibrate, Activity activity) {
        int adState = getAdState();
        if (adState == 1) {
            try {
                if (activity == null) activity = activityRef.get();
                if (activity == null || activity.isFinishing()) {
                    if (showListener != null) showListener.onAdShowError(adSlot, 992012, "Activity为空或Finished");
                    return;
                }
                this.interstitialAd.setAdInteractionListener(this);
                this.interstitialAd.showInterstitialAd(activity, new KsVideoPlayConfig.Builder()
                        .videoSoundEnable(videoConfig.soundEnable).build());
                // Marks the ad consumed so that any later showAd reports 993004 instead of showing
                // it again.
                this.ready = true;
            } catch (Throwable e) {
                Logger2.error(SDK_CODE, "showInterstitialAd error", e);
                if (showListener != null) {
                    AdErrorReporter.report( e, "", showListener, adSlot, 993002);
                }
            }
        } else if (adState == 0) {
            if (showListener == null) return;
            showListener.onAdShowError(adSlot, 993004, "");
        } else {
            if (showListener == null) return;
            showListener.onAdShowError(adSlot, 993003, "");
        }
    }

    @Override
    public void loadAd() {
        if (loadListener == null) return;
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener.onLoadError(adSlot, 992012, "");
            return;
        }
        // Reset before the request so that getAdState returns -1 until a new ad arrives.
        this.closed = false;
        this.ready = false;
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            loadListener.onLoadError(adSlot, 992006, "渠道初始化未完成");
            return;
        }
        long posId;
        try {
            // The SDK scene needs a numeric id; a posId such as "abc" fails with 992007 before any
            // request is sent.
            posId = Long.parseLong(adSlot.posId);
        } catch (NumberFormatException e) {
            loadListener.onLoadError(adSlot, 992007, "");
            return;
        }
        try {
            loadManager.loadInterstitialAd(new KsScene.Builder(posId).build(), this);
        } catch (Throwable e) {
            Logger2.error(SDK_CODE, "loadInterstitialAd error", e);
            AdLoadErrorReporter.report( e, "", loadListener, adSlot, 992002);
        }
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
        if (loadListener != null) {
            boolean hasAd = false;
            // The first non-null entry is used: for a list [null, adA, adB] only adA is kept and
            // onLoadSuccess fires once.
            if (list != null && list.size() > 0) {
                for (KsInterstitialAd e : list) {
                    if (e != null) {
                        hasAd = true;
                        interstitialAd = e;
                        closed = true;
                        loadListener.onLoadSuccess(adSlot, KsInterstitialController.this);
                        //一次只用一个
                        break;
                    }
                }
            }
            // Covers a null list, an empty list and a list whose entries are all null, reporting
            // 992008 in each case.
            if (!hasAd) {
                loadListener.onLoadError(adSlot, 992008, "渠道返回为空");
            }
        }
    }

    @Override
    public void onError(final int code, final String message) {
        if (loadListener != null) {
            loadListener.onLoadError(adSlot, code, message);
            // Load failures also go to the stats reporter as type 4 with the SDK's code and
            // message.
            AdStatsReporter.report(adSlot, 4, code, message);
        }
    }

    @Override
    public int getEcpm() {
        try {
            if (interstitialAd != null) {
                return interstitialAd.getECPM();
            }
        } catch (Throwable e) {
            Logger2.error(SDK_CODE, "", e);
        }
        return -2;
    }

    @Override
    public int getBidEcpm() {
        // Stays 0 until a won bid stores the second price here.
        return bidEcpm;
    }

    @Override
    public void reportBidResult(boolean win, int winEcpm, int secondEcpm, int highestLossReason, int rank) {
        try {
            if (interstitialAd != null) {
                if (win) {
                    // For example, a win at 500 with a second price of 300 stores 300 here and
                    // calls setBidEcpm(500, 300).
                    bidEcpm = secondEcpm;
                    try {
                        interstitialAd.setBidEcpm(winEcpm, secondEcpm);
                    } catch (Throwable e) {
                        try {
                            interstitialAd.getClass().getDeclaredMethod("", int.class).invoke(interstitialAd, secondEcpm);
                        } catch (Throwable e1) {
                        }
                    }
                } else {
                    // On a loss, rank, loss reason and winning price are turned by
                    // buildExposureFailedReason into the code and reason passed to the SDK.
                    Pair<Integer, AdExposureFailedReason> pair = buildExposureFailedReason(rank, highestLossReason, winEcpm);
                    interstitialAd.reportAdExposureFailed(pair.first, pair.second);
                }
            }
        } catch (Throwable e) {
            Logger2.warn(SDK_CODE, "", e);
        }
    }

    @Override
    public String getAdId() {
        // The slot's posId serves as the ad id, or an empty string when there is no slot.
        return adSlot != null ? adSlot.posId : "";
    }

    @Override
    public void onAdClicked() {
        if (showListener != null) {
            showListener.onAdClick(adSlot);
        }
    }

    /**
     * Page dismiss, video start, video end, skip and request-result callbacks are not handled;
     * onAdClosed alone reports closing.
     */
    @Override
    public void onPageDismiss() {
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        if (showListener != null) {
            // The message joins both values, so code 2 with extra 5 gives "onVideoPlayError:2|5",
            // and the stats report gets the code with extra as text.
            showListener.onAdShowError(adSlot, 993006, "onVideoPlayError:" + code + "|" + extra);
            AdStatsReporter.report(adSlot, 4, code, Integer.toString(extra));
        }
    }

    @Override
    public void onVideoPlayEnd() {
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onSkippedAd() {
    }

    @Override
    public void onRequestResult(int i) {
    }

    @Override
    public void onAdShow() {
        if (showListener != null) {
            showListener.onAdShow(adSlot);
        }
    }

    @Override
    public void onAdClosed() {
        if (showListener != null) {
            showListener.onAdClose(adSlot);
        }
    }
}
