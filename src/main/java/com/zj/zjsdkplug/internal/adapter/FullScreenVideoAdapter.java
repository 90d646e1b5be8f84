/*
 * Adapts a third-party full-screen video ad to the shared AdAdapter contract. loadAd creates and
 * loads a FullScreenVideoAd with this adapter as its listener. Success reaches loadListener only
 * after the video has downloaded, which also sets the inherited adReady flag. show plays the ad
 * only when that flag and the SDK's own readiness check both pass. Playback callbacks go to
 * eventListener, and notifyBidding records the winning price that getPrice returns.
 */
package com.zj.zjsdkplug.internal.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.zj.zjsdkplug.internal.banner.AdErrorReporter;
import com.zj.zjsdkplug.internal.banner.AdLoadErrorReporter;
import com.zj.zjsdkplug.internal.core.AdAdapter;
import com.zj.zjsdkplug.internal.loader.AdLoadListener;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;
import com.zj.zjsdkplug.internal.util.Logger2;
import com.zj.zjsdkplug.internal.util.StringUtils;
import com.zj.zjsdkplug.internal.event.AdEventListener;

//全屏
public class FullScreenVideoAdapter extends BaseAdAdapter implements AdAdapter,
        FullScreenVideoAd.FullScreenVideoAdListener {

    public static final String PLATFORM_ID = "-110";

    /**
     * Replaced on every loadAd; show and bidding act on the latest instance.
     */
    public FullScreenVideoAd videoAd;

    public int bidPrice;

    public FullScreenVideoAdapter(Activity activity, AdLoadListener listener, AdEventListener eventListener, String id, AdSlot2 adSlot) {
        super(activity, listener, eventListener, id, adSlot);
    }

    @Override
    public void loadAd() {
        // Cleared first so that an ad from an earlier load cannot be shown while this one is
        // loading.
        adReady = false;
        //1、判断空
        if (loadListener == null) {
            return;
        }
        //2、判断Activity
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener.onLoadError(adSlot, 992012, "Activity为空或Finished");
            return;
        }
        try {

            videoAd = new FullScreenVideoAd(activityRef.get(), adSlot.adId, this, false);

            // The app sid from the slot config is applied only when init_switch is 1 and the value
            // is non-empty, before load().
            if (adSlot.config.getInt("init_switch") == 1) {
                String appSid = adSlot.config.getString("app_sid");
                if (StringUtils.isNotEmpty(appSid)) {
                    videoAd.setAppSid(appSid);
                }
            }

            //3、加载广告
            videoAd.load();
        } catch (Throwable error) {
            Logger2.logError(PLATFORM_ID, "new FullScreenVideoAd error", error);
            AdLoadErrorReporter.report(error, PLATFORM_ID + "_", loadListener, adSlot, 992002);
        }
    }

    @Override
    public void show(ViewGroup container) {
        try {
            // Both checks are needed. adReady confirms the download finished for this load, and
            // isReady is the SDK's own check, so a stale ad is refused with 993003 instead of
            // being played.
            if (videoAd != null && adReady && videoAd.isReady()) {
                videoAd.show();
            } else {
                if (eventListener != null) {
                    eventListener.onShowError(adSlot, 993003, "广告过期，请重新请求");
                }
            }

        } catch (Throwable e) {
            Logger2.logError(PLATFORM_ID, "show error", e);
            if (eventListener != null) {
                // Unexpected exceptions are reported through the error reporter with base code
                // 993002.
                AdErrorReporter.report(e, PLATFORM_ID + "_", eventListener, adSlot, 993002);
            }
        }
    }


    @Override
    public int getPrice() {
        return bidPrice;
    }

    @Override
    public void notifyBidding(boolean isWin, int length, int hEcpmPrice, int coins, int ecpmCode) {
        try {
            if (isWin) {
                bidPrice = hEcpmPrice;
                videoAd.biddingSuccess(String.valueOf(bidPrice));
            } else {
                videoAd.biddingFail(String.valueOf(getBiddingLossReason(ecpmCode)));
            }
        } catch (Throwable throwable) {
            Logger2.logWarn(PLATFORM_ID, "biddingSuccess error", throwable);
        }
    }

    @Override
    public int getEcpm() {
        try {
            if (videoAd != null) {
                // A non-numeric level throws and yields -2, the same as when no ad exists.
                return Integer.parseInt(videoAd.getECPMLevel());
            }
        } catch (Throwable throwable) {
            Logger2.logError(PLATFORM_ID, "hECPM error", throwable);
        }
        return -2;
    }

    @Override
    public String getAdId() {
        if(adSlot != null) {
            return adSlot.adId;
        }

        return "";
    }

    /**
     * Nothing is reported here; success waits for onVideoDownloadSuccess.
     */
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onVideoDownloadSuccess() {
        if (loadListener != null) {
            // Set only when a load listener exists, which matches loadAd never requesting without
            // one.
            adReady = true;
            loadListener.onLoadSuccess(adSlot, this);
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        if (loadListener != null) {
            loadListener.onLoadError(adSlot, 12306, "onVideoDownloadFailed");
            AdStatsReporter.report(adSlot, 4, 12306, "onVideoDownloadFailed");
        }
    }

    @Override
    public void playCompletion() {

    }

    @Override
    public void onAdClick() {
        if (eventListener != null) {
            eventListener.onClick(adSlot);
        }
    }

    @Override
    public void onAdClose(float displayDuration) {
        if (eventListener != null) {
            eventListener.onClose(adSlot);
        }
    }

    @Override
    public void onAdFailed(String reason) {
        // Failures here always become load errors with 12306 plus a type-4 stats event; nothing
        // goes to eventListener.
        if (loadListener != null) {
            loadListener.onLoadError(adSlot, 12306, reason);
            AdStatsReporter.report(adSlot, 4, 12306, reason);
        }
    }

    @Override
    public void onAdShow() {
        // Each display is reported twice: once as a show and once as an exposure with no extra
        // data.
        if (eventListener != null) {
            eventListener.onShow(adSlot);
            eventListener.onExposure(adSlot, null);
        }
    }

    @Override
    public void onAdSkip(float percent) {
        if (eventListener != null) {
            eventListener.onSkip(adSlot);
        }
    }
}
