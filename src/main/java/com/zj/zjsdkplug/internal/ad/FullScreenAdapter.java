/*
 * Wraps a full-screen interstitial from the bytedance mediation SDK so that the plugin's
 * AdLoadListener and AdEventListener see one load-then-show flow. loadAd waits for the SDK
 * configuration by registering this object as its config callback, and configLoad restarts the
 * load once the configuration arrives. The load result comes back later through
 * onInterstitialFullCached or onInterstitialFullLoadFail. showAd then attaches this object as the
 * show listener, so the show, click, close, video and error callbacks are passed to showListener
 * together with the slot. The Activity is held weakly and is checked before both load and show.
 */
package com.zj.zjsdkplug.internal.ad;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.zj.zjsdkplug.internal.ecpm.EcpmFormatter;
import com.zj.zjsdkplug.internal.banner.AdErrorReporter;
import com.zj.zjsdkplug.internal.banner.AdLoadErrorReporter;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;
import com.zj.zjsdkplug.internal.load.AdLoadListener;
import com.zj.zjsdkplug.internal.log.Logger2;
import com.zj.zjsdkplug.internal.event.AdEventListener;

import java.lang.ref.WeakReference;

/**
 * 穿山甲 全屏广告 适配器
 */
public class FullScreenAdapter extends FullScreenAdBase implements GMSettingConfigCallback, GMInterstitialFullAdLoadCallback, GMInterstitialFullAdListener {

    /**
     * Held weakly so the adapter does not keep the Activity alive. It is the load context, and it
     * is the fallback host when showAd receives no Activity.
     */
    public final WeakReference<Activity> activityRef;
    public final boolean muted;

    /**
     * Created by each loadAd call that passes its checks. It is null before that, and isReady
     * treats null as not showable.
     */
    public GMInterstitialFullAd ad;

    /**
     * Tag passed to Logger2 for this adapter's load, show and destroy errors.
     */
    public static final String ERROR_CODE = "-327";

    @Override
    public void configLoad() {
        // Called as the config callback that loadAd registers. It retries the deferred load first,
        // then removes the callback so that a later config notice does not start another load.
        loadAd();
        GMMediationAdSdk.unregisterConfigCallback(this);
    }

    public FullScreenAdapter(Activity activity, AdLoadListener listener, AdEventListener showListener, String thirdName, AdSlot2 adSlot2, boolean muted) {
        super(listener, showListener, thirdName, adSlot2);
        this.activityRef = new WeakReference<>(activity);
        this.muted = muted;
    }

    @Override
    public void loadAd() {
        // No load is attempted before the SDK config is ready. Registering this object makes
        // configLoad resume the load, so the caller gets no result until then.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(this);
            return;
        }
        // With no load listener there is nobody to report to, so nothing is loaded.
        if (loadListener == null) {
            return;
        }
        // A cleared or finishing Activity fails at once with code 992012 and never reaches the
        // SDK.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener.onLoadFail(adSlot, 992012, "Activity\u4e3a\u7a7a\u6216Finished");
            return;
        }
        // Both flags are reset so that state from an earlier ad does not carry into this one.
        closed = false;
        ready = false;
        try {
            // Mute follows the constructor flag, and bid notification is switched on for this
            // slot.
            GMAdSlotInterstitialFull slotInterstitialFull = new GMAdSlotInterstitialFull.Builder()
                    .setMuted(muted)
                    .setBidNotify(true)
                    .build();
            ad = new GMInterstitialFullAd(activityRef.get(), adSlot.posId);
            // The result arrives later on this object: onInterstitialFullCached on success,
            // onInterstitialFullLoadFail on failure.
            ad.loadAd(slotInterstitialFull, this);
        } catch (Throwable e) {
            Logger2.error(ERROR_CODE, "load error", e);
            // Any exception from building the slot, creating the ad or loading it becomes a load
            // failure with code 992002.
            AdLoadErrorReporter.report(e, "", loadListener, adSlot, 992002);
        }
    }

    @Override
    public void showAd(boolean isFull, Activity activity) {
        // Readiness is asked of the SDK ad on each call. A null ad or an ad that is not ready
        // falls to the else branch and reports code 993004.
        if (isReady()) {
            try {
                if (activity == null) {
                    // A null argument falls back to the Activity given at construction.
                    activity = activityRef.get();
                }
                if (activity == null || activity.isFinishing()){
                    if (showListener != null) {
                        showListener.onError(adSlot, 992012, "Activity\u4e3a\u7a7a\u6216Finished");
                    }
                    return;
                }
                // The listener is attached just before showing, so show, click, close and video
                // events reach this object.
                ad.setAdInterstitialFullListener(this);
                ad.showAd(activity);
                // Set only when the SDK show call did not throw. isReady reads the SDK ad, not
                // this field.
                ready = true;
            } catch (Throwable e) {
                Logger2.error(ERROR_CODE, "show error", e);
                if (showListener != null) {
                    // Exceptions while showing are reported through AdErrorReporter with code
                    // 993002, but only when a show listener exists.
                    AdErrorReporter.report(e, "", showListener, adSlot, 993002);
                }
            }
        } else {
            if (showListener != null) {
                showListener.onError(adSlot, 993004, "\u5e7f\u544a\u5df2\u5c55\u793a\u8fc7\uff0c\u8bf7\u91cd\u65b0\u8bf7\u6c42");
            }
        }
    }

    public boolean isReady() {
        // Starts as true, so if the SDK check throws, the ad is still treated as ready.
        boolean ready = true;
        if (ad == null) {
            return false;
        }
        try {
            ready = ad.isReady();
        } catch (Throwable ignored) {

        }
        return ready;
    }

    @Override
    public void onInterstitialFullAdLoad() {
    }

    @Override
    public void onInterstitialFullCached() {
        // 加载缓存成功
        if (loadListener != null) {
            // Passes itself, so the caller can later call showAd on this adapter.
            loadListener.onLoadSuccess(adSlot, this);
        }
    }

    @Override
    public void onInterstitialFullShow() {
        // 广告展示
        if (showListener != null) {
            // When the SDK provides eCPM for this show, onShowWithEcpm is sent with the network
            // slot id, the price from EcpmFormatter and the bidding type as a string. Otherwise
            // plain onShow is sent.
            GMAdEcpmInfo ecpmInfo = ad.getShowEcpm();
            if (ecpmInfo != null) {
                showListener.onShowWithEcpm(adSlot, ecpmInfo.getAdNetworkRitId(), EcpmFormatter.format(ecpmInfo), String.valueOf(ecpmInfo.getReqBiddingType()));
            } else {
                showListener.onShow(adSlot);
            }
        }
    }

    @Override
    public void onInterstitialFullClick() {
        // 广告点击
        if (showListener != null) {
            showListener.onClick(adSlot);
        }
    }

    @Override
    public void onInterstitialFullClosed() {
        // 广告关闭
        if (showListener != null) {
            // Each close reported to showListener is preceded by onReward with null data, because
            // onRewardVerify here does nothing.
            showListener.onReward(adSlot, null);
            showListener.onClose(adSlot);
        }
        // 释放广告资源
        if (ad != null) {
            try {
                // The ad is released after each close, whether or not a listener is set. A destroy
                // failure is only logged.
                ad.destroy();
            } catch (Throwable e) {
                Logger2.error(ERROR_CODE, "destroy error", e);
            }
        }
    }

    @Override
    public void onInterstitialFullLoadFail(AdError adError) {
        // 加载缓存广告失败
        if (loadListener != null) {
            // The failure goes to the listener and to AdStatsReporter with type 4. Both are
            // skipped when no load listener is set.
            loadListener.onLoadFail(adSlot, adError.code, adError.message);
            AdStatsReporter.report(adSlot, 4, adError.code, adError.message);
        }
    }

    @Override
    public void onInterstitialFullShowFail(AdError adError) {
        // 广告播放失败
        if (showListener != null) {
            // The callback gets the fixed code 993006 with the SDK message, while the stats report
            // keeps the SDK's own code.
            showListener.onError(adSlot, 993006, adError.message);
            AdStatsReporter.report(adSlot, 4, adError.code, adError.message);
        }
    }

    @Override
    public void onRewardVerify(RewardItem rewardItem) {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onVideoComplete() {
        if (showListener != null) {
            showListener.onVideoComplete(adSlot);
        }
    }

    @Override
    public void onVideoError() {
        if (showListener != null) {
            // Video errors carry no SDK detail, so 993006 and an empty message are used for both
            // the callback and the stats report.
            showListener.onError(adSlot, 993006, "");
            AdStatsReporter.report(adSlot, 4, 993006, "");
        }
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
