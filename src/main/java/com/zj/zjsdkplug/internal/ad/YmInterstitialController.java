/*
 * Loads and shows one interstitial through the com.iBookStar loader and relays its callbacks to
 * the load and show listeners held by FullScreenAdBase. loadAd resets the closed and ready flags
 * and starts a request, and onInterstitialAdLoad or onError then reports the result to
 * loadListener. showAd uses getAdState, built from those flags and the SDK's isAdEnable, so an ad
 * is displayed only after it has loaded and only once. Callbacks from the displayed ad are
 * forwarded to showListener together with the slot.
 */
package com.zj.zjsdkplug.internal.ad;

import android.app.Activity;

import com.iBookStar.YmInterstitialAd;
import com.iBookStar.YmLoadManager;
import com.iBookStar.YmScene;
import com.iBookStar.views.YmConfig;
import com.zj.zjsdkplug.internal.banner.AdErrorReporter;
import com.zj.zjsdkplug.internal.banner.AdLoadErrorReporter;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;
import com.zj.zjsdkplug.internal.load.AdLoadListener;
import com.zj.zjsdkplug.internal.log.Logger2;
import com.zj.zjsdkplug.internal.event.AdEventListener;

import java.lang.ref.WeakReference;

public class YmInterstitialController extends FullScreenAdBase implements YmLoadManager.InterstitialAdListener, YmInterstitialAd.InterstitialAdInteractionListener {

    /**
     * Weak so that a finished Activity can still be collected; loadAd requires it, and showAd
     * falls back to it when given no Activity.
     */
    public final WeakReference<Activity> activityRef;
    public YmInterstitialAd interstitialAd;

    public YmInterstitialController(Activity activity, AdLoadListener loadListener, AdEventListener showListener, String key, AdSlot2 adSlot) {
        super(loadListener, showListener, key, adSlot);
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * 1.可用；
     * 0.展示过或已失效不可用；
     * -1.未加载不可用;
     */
    public final int getAdState() {
        // -1 until onInterstitialAdLoad has run for the current request, because loadAd sets
        // closed back to false.
        if (interstitialAd == null || !closed) return -1;
        if (ready) return 0;
        // An ad that is loaded but not yet shown is available only while the SDK reports it as
        // enabled, and otherwise yields 0.
        return interstitialAd.isAdEnable() ? 1 : 0;
    }

    public static final String EMPTY_STRING = "";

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
                // The interaction listener is attached before show so that show, click and close
                // callbacks reach this object.
                this.interstitialAd.setInterstitialAdInteractionListener(this);
                this.interstitialAd.show(activity);
                // Set only after show returns normally; if show throws, the ad stays at state 1
                // and the error is reported as 993002.
                this.ready = true;
            } catch (Throwable e) {
                Logger2.error("-321", "showInterstitialAd error", e);
                if (showListener != null) {
                    AdErrorReporter.report(e, EMPTY_STRING, showListener, adSlot, 993002);
                }
            }
        } else if (adState == 0) {
            if (showListener == null) return;
            showListener.onAdShowError(adSlot, 993004, EMPTY_STRING);
        } else {
            if (showListener == null) return;
            showListener.onAdShowError(adSlot, 993003, EMPTY_STRING);
        }
    }

    @Override
    public void loadAd() {
        if (loadListener == null) return;
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener.onLoadError(adSlot, 992012, "Activity为空或Finished");
            return;
        }
        // Cleared before the load manager lookup, so a failed lookup also leaves getAdState at -1.
        this.closed = false;
        this.ready = false;
        YmLoadManager loadManager = YmConfig.getLoadManager();
        if (loadManager == null) {
            loadListener.onLoadError(adSlot, 992006, "渠道初始化未完成");
            return;
        }
        try {
            YmScene scene = (new YmScene.Builder()).setPosId(adSlot.posId).build();
            // Asynchronous: this object receives either onInterstitialAdLoad or onError.
            loadManager.loadInterstitialAd(activityRef.get(), scene, this);
        } catch (Throwable e) {
            Logger2.error("-321", "loadInterstitialAd error", e);
            AdLoadErrorReporter.report(e, EMPTY_STRING, loadListener, adSlot, 992002);
        }
    }

    @Override
    public void onInterstitialAdLoad(final YmInterstitialAd ad) {
        if (loadListener == null) return;
        interstitialAd = ad;
        // Together with the stored ad, this lets showAd proceed when isAdEnable is true.
        closed = true;
        loadListener.onLoadSuccess(adSlot, YmInterstitialController.this);
    }

    @Override
    public void onError(final int code, final String message) {
        if (loadListener != null) {
            loadListener.onLoadError(adSlot, code, message);
            // Every load error is also sent to the stats reporter as type 4.
            AdStatsReporter.report(adSlot, 4, code, message);
        }
    }

    @Override
    public void onAdClick() {
        if (showListener != null) {
            showListener.onAdClick(adSlot);
        }
    }

    @Override
    public void onAdClose() {
        if (showListener != null) {
            // onAdFinish with null is always sent before onAdClose, and neither is sent when
            // showListener is absent.
            showListener.onAdFinish(adSlot, null);
            showListener.onAdClose(adSlot);
        }
    }

    @Override
    public void onAdShow() {
        if (showListener != null) {
            showListener.onAdShow(adSlot);
        }
    }

    @Override
    public void onAdError() {
        if (showListener != null) {
            showListener.onAdShowError(adSlot, 993006, EMPTY_STRING);
            // The show error reaches the listener as 993006, while stats record the fixed code
            // 12307 with an empty message.
            AdStatsReporter.report(adSlot, 4, 12307, EMPTY_STRING);
        }
    }
}
