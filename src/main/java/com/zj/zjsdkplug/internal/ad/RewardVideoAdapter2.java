/*
 * Adapts a rewarded video ad from the com.qq.e SDK to the plugin's load, show and bidding
 * interfaces. loadAd creates and loads a new SDK ad with this object as its listener.
 * onVideoCached then marks the ad loaded and reports success, and onError reports failure. showAd
 * consults getStatus, which combines the closed and ready flags with the SDK's own shown and
 * validity checks. If isValid throws, getStatus falls back to the ad's expiry time, read through
 * reflection. Bidding outcomes arrive through sendNotification, and reward, click, completion and
 * close events are passed to showListener with the slot.
 */
package com.zj.zjsdkplug.internal.ad;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdkplug.internal.download.AdDownloadConfig;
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
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 激励视频广告 适配器
 */
public class RewardVideoAdapter2 extends FullScreenAdBase implements AdAdapter, RewardVideoADListener {

    /**
     * Held weakly. loadAd passes its current value to the SDK without a check, and showAd falls
     * back to it when given no Activity.
     */
    public final WeakReference<Activity> activityRef;

    /**
     * Its volumeOn flag is passed straight to the SDK ad when the ad is built.
     */
    public final AdConfig config;

    public RewardVideoAD ad;

    /**
     * The second price from the last win notification. It is 0 until a win arrives.
     */
    public int winPrice;

    public static final String ERROR_CODE = "-302";

    public RewardVideoAdapter2(Activity activity, AdLoadListener listener, AdEventListener showListener, String thirdName, AdSlot2 adSlot2, AdConfig config) {
        super(listener, showListener, thirdName, adSlot2);
        this.activityRef = new WeakReference<>(activity);
        this.config = config;
    }

    @Override
    public int getPrice() {
        return winPrice;
    }

    @Override
    public void sendNotification(boolean isWin, int ecpm, int secEcpm, int secSlotId, int reason) {
        try {
            if (ad == null) {
                return;
            }
            if (isWin) {
                // A win records and reports secEcpm. A loss reports this ad's ecpm with the reason
                // from getLossReason.
                winPrice = secEcpm;
                ad.sendWinNotification(secEcpm);
            } else {
                ad.sendLossNotification(ecpm, getLossReason(reason), "2");
            }
        } catch (Throwable e) {
            Logger2.warn(ERROR_CODE, "sendNotification error", e);
        }
    }

    @Override
    public int getEcpm() {
        try {
            if (ad != null) {
                return ad.getECPM();
            }
        } catch (Throwable e) {
            Logger2.error(ERROR_CODE, "", e);
        }
        // -2 means no eCPM was read, because there is no ad or the SDK call threw.
        return -2;
    }

    @Override
    public void loadAd() {
        // There is no listener or Activity check before loading, and the previous ad is replaced
        // without being destroyed. Any exception becomes a 992002 load failure when a listener
        // exists.
        closed = false;
        ready = false;
        try {
            ad = new RewardVideoAD(activityRef.get(), adSlot.posId, this, config.volumeOn);
            // The outcome arrives later at onVideoCached on success or onError on failure.
            ad.loadAD();
        } catch (Throwable e) {
            Logger2.error(ERROR_CODE, "loadAD error", e);
            if (loadListener != null) {
                AdLoadErrorReporter.report(e, "", loadListener, adSlot, 992002);
            }
        }
    }

    @Override
    public void showAd(boolean isFull, Activity activity) {
        int status = getStatus();
        if (status == 1) {
            try {
                // A failure to set the download confirmation listener is ignored, and the show
                // continues.
                if (adSlot.options.needDownloadConfirm()) {
                    try {
                        ad.setDownloadConfirmListener(AdDownloadConfig.DOWNLOAD_CONFIRM_LISTENER);
                    } catch (Throwable ignored) {
                    }
                }
                if (activity == null) {
                    activity = activityRef.get();
                }
                // No usable Activity means error 992012, and ready stays unset, so the ad can
                // still be shown later.
                if (activity == null || activity.isFinishing()){
                    if (showListener != null) {
                        showListener.onError(adSlot, 992012, "Activity\u4e3a\u7a7a\u6216Finished");
                    }
                    return;
                }
                ad.showAD(activity);
                // After a show call that did not throw, getStatus returns 0, and a repeat showAd
                // reports 993004.
                ready = true;
            } catch (Throwable e){
                Logger2.error(ERROR_CODE, "showAD error", e);
                if (showListener != null) {
                    // Show exceptions are reported with code 993003 when a show listener exists.
                    AdErrorReporter.report(e,"", showListener, adSlot, 993003);
                }
            }
        } else if (status == 0) {
            if (showListener != null) {
                showListener.onError(adSlot, 993004, "\u5e7f\u544a\u5df2\u5c55\u793a\u8fc7\uff0c\u8bf7\u91cd\u65b0\u8bf7\u6c42");
            }
        } else {
            // Status -1 means nothing is cached yet, and it is reported as 993003 with an empty
            // message.
            if (showListener != null) {
                showListener.onError(adSlot, 993003, "");
            }
        }
    }

    /**
     * 1: 可展示, 0: 已展示或已过期, -1: 未加载
     */
    public final int getStatus() {
        // Returns -1 until onVideoCached sets closed, and 0 once showAd has set ready.
        if (ad == null || !closed) {
            return -1;
        }
        if (ready) {
            return 0;
        }
        // Starts as false, so an ad the SDK already reports as shown gives 0 without further
        // checks.
        boolean valid = false;
        if (!ad.hasShown()) {
            try {
                valid = ad.isValid();
            } catch (Throwable ignored) {
                // 旧版 SDK 没有 isValid 时按过期时间判断
                try {
                    // The method is looked up by reflection so this path runs whether or not the
                    // SDK exposes it. A null result counts as expired.
                    Class<?> clz = Class.forName("com.qq.e.ads.rewardvideo.RewardVideoAD");
                    Method method = clz.getMethod("getExpireTimestamp");
                    Long invoke = (Long) method.invoke(ad);
                    if (invoke == null) {
                        return 0;
                    }
                    // Keeps one second of margin. With an expiry of 50000 ms, a clock of 48000
                    // gives 1, while 49500 is not below 49000 and gives 0.
                    valid = SystemClock.elapsedRealtime() < invoke - 1000;
                } catch (Throwable ignored2) {
                    // If neither check can run, the ad is assumed still valid.
                    valid = true;
                }
            }
        }
        return valid ? 1 : 0;
    }

    @Override
    public String getAdId() {
        return adSlot != null ? adSlot.posId : "";
    }

    @Override
    public void onADLoad() {
    }

    @Override
    public void onVideoCached() {
        if (loadListener != null) {
            // closed is set only when a load listener exists, so without one getStatus stays at
            // -1.
            closed = true;
            loadListener.onLoadSuccess(adSlot, this);
        }
    }

    @Override
    public void onADShow() {
        if (showListener != null) {
            showListener.onShow(adSlot);
        }
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onReward(Map<String, Object> map) {
        if (showListener != null) {
            // Each reward event is passed on with null data. onADClose sends no reward of its own.
            showListener.onReward(adSlot, null);
        }
    }

    @Override
    public void onADClick() {
        if (showListener != null) {
            showListener.onClick(adSlot);
        }
    }

    @Override
    public void onVideoComplete() {
        if (showListener != null) {
            showListener.onVideoComplete(adSlot);
        }
    }

    @Override
    public void onADClose() {
        if (showListener != null) {
            // Close only passes on onClose, because the reward arrives separately through
            // onReward.
            showListener.onClose(adSlot);
        }
    }

    @Override
    public void onError(AdError adError) {
        if (loadListener != null) {
            // Every SDK error, whether during load or later, is sent to loadListener with its SDK
            // code. Both that call and the stats report are skipped when no load listener is set.
            loadListener.onLoadFail(adSlot, adError.getErrorCode(), adError.getErrorMsg());
            AdStatsReporter.report(adSlot, 4, adError.getErrorCode(), adError.getErrorMsg());
        }
    }

}
