/*
 * Wraps a Ym splash ad. loadAd checks the activity and that YmConfig has a load manager, then
 * requests the ad using the slot's adId string as the position id, with this adapter as the
 * listener. onSplashAdLoad stores the ad and notifies loadListener. show needs a container and an
 * enabled ad, registers this adapter for interaction callbacks and lets the SDK render into the
 * container. Close, skip and error callbacks forward to eventListener and then release the ad
 * through destroyAd.
 */
package com.zj.zjsdkplug.internal.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.hzcj.YmLoadManager;
import com.hzcj.YmScene;
import com.hzcj.YmSplashAd;
import com.hzcj.views.YmConfig;
import com.zj.zjsdkplug.internal.banner.AdErrorReporter;
import com.zj.zjsdkplug.internal.banner.AdLoadErrorReporter;
import com.zj.zjsdkplug.internal.event.AdEventListener;
import com.zj.zjsdkplug.internal.load.AdLoadListener;
import com.zj.zjsdkplug.internal.log.Logger2;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;

/**
 * Ym 开屏广告适配器
 */
public class YmSplashAdapter extends BaseAdAdapter implements YmLoadManager.SplashAdListener, YmSplashAd.SplashAdInteractionListener {


    public static final String LOG_TAG = "-124";
    /**
     * Set by onSplashAdLoad and read by show and destroyAd.
     */
    public YmSplashAd splashAd;

    public YmSplashAdapter(Activity activity, AdLoadListener adLoadListener, AdEventListener adEventListener, String advType, AdSlot2 adSlot) {
        super(activity, adLoadListener, adEventListener, advType, adSlot);
    }


    @Override
    public void show(ViewGroup container) {
        // The container is checked before the ad, so a null container reports 992011 even when
        // nothing was loaded.
        if (container == null) {
            if (eventListener != null) {
                eventListener.onAdShowError(adSlot, 992011, "容器不能为空");
            }
            return;
        }
        if (splashAd == null || !splashAd.isAdEnable()) {
            if (eventListener != null) {
                eventListener.onAdShowError(adSlot, 993003, "");
            }
            return;
        }
        try {
            // The listener is attached before show so the show, click, skip, close and error
            // callbacks reach this adapter.
            splashAd.setSplashAdInteractionListener(this);
            splashAd.show(container);
        } catch (Throwable e) {
            Logger2.error(LOG_TAG, "show error", e);
            if (eventListener != null) {
                AdErrorReporter.reportShowError(e, "", eventListener, adSlot, 993002);
            }
        }
    }

    /**
     * Releases the SDK ad after close, skip or error. Exceptions from destroy are ignored so the
     * callback that triggered it still completes.
     */
    public final void destroyAd() {
        if (splashAd != null) {
            try {
                splashAd.destroy();
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void onAdClick() {
        if (eventListener != null) {
            eventListener.onAdClicked(adSlot);
        }
    }

    @Override
    public void onAdClose() {
        if (eventListener != null) {
            eventListener.onAdClosed(adSlot);
        }
        // Destroy runs after the close is reported, so the listener sees the event before the ad
        // is released.
        destroyAd();
    }

    @Override
    public void onAdError() {
        if (eventListener != null) {
            eventListener.onAdShowError(adSlot, 993006, "开屏广告错误");
            // The callback carries no details, so the show error and the stats report use fixed
            // values.
            AdStatsReporter.report(adSlot, 4, 12306, "");
        }
        destroyAd();
    }

    @Override
    public void onAdShow() {
        if (eventListener != null) {
            eventListener.onAdShown(adSlot);
        }
    }

    @Override
    public void onAdSkip() {
        if (eventListener != null) {
            eventListener.onAdSkipped(adSlot);
        }
        destroyAd();
    }

    @Override
    public void onSplashAdLoad(YmSplashAd splashAd) {
        if (loadListener == null) return;
        // Without a load listener the ad is dropped. A null ad fails with 992008.
        if (splashAd != null) {
            this.splashAd = splashAd;
            loadListener.onAdLoaded(adSlot, this);
        } else {
            loadListener.onAdLoadFailed(adSlot, 992008, "渠道返回为空");
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (loadListener != null) {
            // The SDK's code and message are passed through and also logged to stats as type 4.
            loadListener.onAdLoadFailed(adSlot, code, msg);
            AdStatsReporter.report(adSlot, 4, code, msg);
        }
    }

    @Override
    public void loadAd() {
        if (loadListener == null) {
            return;
        }
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener.onAdLoadFailed(adSlot, 992012, "Activity为空或Finished");
            return;
        }
        try {
            // A null load manager means Ym is not initialised, reported as 992006. getLoadManager
            // is read again below to start the request.
            if (YmConfig.getLoadManager() == null) {
                if (loadListener != null) {
                    loadListener.onAdLoadFailed(adSlot, 992006, "渠道初始化未完成");
                }
                return;
            }
            //创建广告请求参数YmScene
            YmScene scene = new YmScene.Builder()
                    .setPosId(adSlot.adId)
                    .build();
            // Exceptions from building the scene or starting the load are reported as 992002. The
            // outcome arrives on onSplashAdLoad or onError.
            YmConfig.getLoadManager().loadSplashAd(activityRef.get(), scene, this);
        } catch (Throwable e) {
            Logger2.error(LOG_TAG, "loadSplashAd error", e);
            AdLoadErrorReporter.reportLoadError(e, "", loadListener, adSlot, 992002);
        }
    }
}
