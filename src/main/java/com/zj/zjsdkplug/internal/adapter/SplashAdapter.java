/*
 * Wraps a third-party splash ad behind the shared AdAdapter contract. loadAd builds and loads a
 * SplashAd with this adapter as its callback, and the SDK callbacks are translated into
 * loadListener and eventListener calls. Load success is reported only once the ad is cached. The
 * showing flag is cleared by loadAd and set by show; it decides whether a later failure counts as
 * a load error or a show error. notifyBidding records the winning price that getPrice returns.
 */
package com.zj.zjsdkplug.internal.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.zj.zjsdkplug.internal.banner.AdErrorReporter;
import com.zj.zjsdkplug.internal.banner.AdLoadErrorReporter;
import com.zj.zjsdkplug.internal.core.AdAdapter;
import com.zj.zjsdkplug.internal.loader.AdLoadListener;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;
import com.zj.zjsdkplug.internal.util.Logger2;
import com.zj.zjsdkplug.internal.util.StringUtils;
import com.zj.zjsdkplug.internal.event.AdEventListener;

/**
 * 百度开屏
 */

public class SplashAdapter extends BaseAdAdapter implements AdAdapter, SplashInteractionListener {

    //平台ID
    public static final String PLATFORM_ID = "-109";

    /**
     * Created in loadAd; null until then.
     */
    public SplashAd splashAd;

    /**
     * Zero until notifyBidding reports a win.
     */
    public int bidPrice;

    public boolean showing;

    public SplashAdapter(Activity activity, AdLoadListener listener, AdEventListener eventListener, String uuid, AdSlot2 adSlot) {
        super(activity, listener, eventListener, uuid, adSlot);
    }

    @Override
    public void loadAd() {
        // Cleared before anything else so that failures of this new load are routed to
        // loadListener.
        showing = false;
        //1、判断空
        if (loadListener == null) {
            // Without a load listener nobody could be told the result, so no request is made.
            return;
        }
        //2、判断Activity
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener.onLoadError(adSlot, 992012, "Activity为空或Finished");
            return;
        }
        try {
            // Extra request options are passed as strings, including the 3000 timeout.
            RequestParameters requestParameters = new RequestParameters.Builder().
                    addExtra("timeout", String.valueOf(3000))
                    .addExtra("displayDownloadInfo", "true")
                    .addExtra("use_dialog_frame", "true")
                    .addExtra("loadAfterCacheEnd", "false")
                    .build();
            // 创建SplashAd实例
            splashAd = new SplashAd(activityRef.get(), adSlot.adId, requestParameters, this);

            // The app sid from the slot config is applied only when init_switch is 1 and the value
            // is non-empty. It has to be set before load().
            if (adSlot.config.getInt("init_switch") == 1) {
                String appSid = adSlot.config.getString("app_sid");
                if (StringUtils.isNotEmpty(appSid)) {
                    splashAd.setAppSid(appSid);
                }
            }

            splashAd.load();
        } catch (Throwable error) {
            Logger2.logError(PLATFORM_ID, "load error", error);
            // Any exception from building or loading becomes a load error with base code 992002
            // and this platform's prefix.
            AdLoadErrorReporter.report(error, PLATFORM_ID + "_", loadListener, adSlot, 992002);
        }
    }

    @Override
    public int getEcpm() {
        try {
            if (splashAd != null) {
                // The SDK reports the ECPM level as a string. A non-numeric value throws and falls
                // through to -2, the same result as having no ad.
                return Integer.parseInt(splashAd.getECPMLevel());
            }
        } catch (Throwable throwable) {
            Logger2.logError(PLATFORM_ID, "hECPM error", throwable);
        }
        return -2;
    }

    @Override
    public void show(ViewGroup container) {
        //1、判断容器
        if (container == null) {
            if (eventListener != null) {
                eventListener.onShowError(adSlot, 992011, "容器不能为空");
            }
            return;
        }

        try {
            // Set before showing so that failure callbacks raised during display reach
            // eventListener instead of loadListener.
            showing = true;
            //2、展示广告
            splashAd.show(container);

        } catch (Throwable e) {
            Logger2.logError(PLATFORM_ID, "show error", e);
            if (eventListener != null) {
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
                // The winning price is stored before it is sent, so getPrice returns it even if
                // the SDK call throws.
                bidPrice = hEcpmPrice;
                splashAd.biddingSuccess(String.valueOf(bidPrice));
            } else {
                // On a loss, the SDK receives the reason code mapped from ecpmCode, as a string.
                splashAd.biddingFail(String.valueOf(getBiddingLossReason(ecpmCode)));
            }
        } catch (Throwable throwable) {
            Logger2.logWarn(PLATFORM_ID, "biddingSuccess error", throwable);
        }
    }

    @Override
    public String getAdId() {
        if(adSlot != null) {
            return adSlot.adId;
        }

        return "";
    }

    @Override
    public void onAdDismissed() {
        if (eventListener != null) {
            eventListener.onClose(adSlot);
        }
    }

    @Override
    public void onAdPresent() {
        if (eventListener != null) {
            eventListener.onShow(adSlot);
        }
    }

    @Override
    public void onAdFailed(String error) {
        // After show(), the failure goes to eventListener with 993001; before it, to loadListener
        // with 12306. In both cases a type-4 stats event with 12306 is sent.
        if (showing && eventListener != null) {
            eventListener.onShowError(adSlot, 993001, error);
        } else if (loadListener != null) {
            loadListener.onLoadError(adSlot, 12306, error);
        }

        AdStatsReporter.report(adSlot, 4, 12306, error);
    }

    @Override
    public void onAdClick() {
        if (eventListener != null) {
            eventListener.onClick(adSlot);
        }
    }

    @Override
    public void onADLoaded() {
    }

    /**
     * Success is signalled here, once the creative is cached, rather than in onADLoaded.
     */
    @Override
    public void onAdCacheSuccess() {

        if (loadListener != null) {
            loadListener.onLoadSuccess(adSlot, this);
        }
    }

    @Override
    public void onAdCacheFailed() {
        // Routed the same way as onAdFailed, but with 12306 for both listeners.
        if (showing && eventListener != null) {
            eventListener.onShowError(adSlot, 12306, "onAdCacheFailed");
        } else if (loadListener != null) {
            loadListener.onLoadError(adSlot, 12306, "onAdCacheFailed");
        }
        AdStatsReporter.report(adSlot, 4, 12306, "onAdCacheFailed");
    }

    @Override
    public void onLpClosed() {

    }
}
