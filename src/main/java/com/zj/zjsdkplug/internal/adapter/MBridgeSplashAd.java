/*
 * Wraps MBSplashHandler as a splash adapter. loadAd moves to the main looper, builds the handler
 * from the slot's ad id and its "unitID" extra, sets a load timeout and preloads. Load callbacks
 * go to the load listener and show callbacks go to the event listener, with every event tagged by
 * adSlot. show displays the preloaded ad if it is ready, or otherwise loads and shows in one step.
 * splashHandler is shared by both paths, so show needs the posted load task to have run first.
 */
package com.zj.zjsdkplug.internal.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.zj.zjsdkplug.internal.banner.AdErrorReporter;
import com.zj.zjsdkplug.internal.banner.AdLoadErrorReporter;
import com.zj.zjsdkplug.internal.common.AdLoadListener;
import com.zj.zjsdkplug.internal.event.AdEventListener;
import com.zj.zjsdkplug.internal.log.Logger2;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;

/**
 * MBridge 开屏适配器
 */
public class MBridgeSplashAd extends BaseAdAdapter implements MBSplashLoadListener, MBSplashShowListener {

    public static final String LOG_TAG = "-111";

    /**
     * Created on the main thread by loadAd. show dereferences it without a null check.
     */
    public MBSplashHandler splashHandler;

    public MBridgeSplashAd(Activity activity, AdLoadListener loadListener, AdEventListener eventListener, String appKey, AdSlot2 adSlot) {
        super(activity, loadListener, eventListener, appKey, adSlot);
    }

    @Override
    public void show(ViewGroup container) {
        if (container == null) {
            if (eventListener != null) {
                eventListener.onAdError(adSlot, 992011, "容器不能为空");
            }
            return;
        }
        try {
            // isReady means the preload finished. Both branches set this object as show listener
            // before displaying, so onShowSuccessed, onDismiss and the other show callbacks arrive
            // here.
            if (splashHandler.isReady()) {
                splashHandler.setSplashShowListener(this);
                splashHandler.show(container);
            } else {
                splashHandler.setSplashShowListener(this);
                splashHandler.loadAndShow(container);
            }
        } catch (Throwable error) {
            Logger2.error(LOG_TAG, "show error", error);
            if (eventListener != null) {
                AdErrorReporter.report(error, "", eventListener, adSlot, 993002);
            }
        }
    }

    @Override
    public void loadAd() {
        // MBSplashHandler 需在主线程创建
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MBridgeSplashAd ad = MBridgeSplashAd.this;
                if (ad.loadListener == null) {
                    return;
                }
                Activity activity = ad.activityRef.get();
                if (ad.activityRef.get() != null && !ad.activityRef.get().isFinishing()) {
                    try {
                        ad.splashHandler = new MBSplashHandler(activity, ad.adSlot.adId, ad.adSlot.extras.getString("unitID"), true, 5);
                        // Loading is given 4000 ms.
                        ad.splashHandler.setLoadTimeOut(4000L);
                        ad.splashHandler.setSplashLoadListener(ad);
                        // The result comes back through onLoadSuccessed or onLoadFailed.
                        ad.splashHandler.preLoad();
                    } catch (Throwable error) {
                        Logger2.error(LOG_TAG, "preLoad error", error);
                        AdLoadErrorReporter.report(error, "", ad.loadListener, ad.adSlot, 992002);
                    }
                    return;
                }
                // Reached only when the activity is missing or finishing.
                ad.loadListener.onLoadError(ad.adSlot, 992012, "Activity为空或Finished");
            }
        });
    }

    @Override
    public void isSupportZoomOut(MBridgeIds ids, boolean support) {
    }

    @Override
    public void onLoadSuccessed(MBridgeIds ids, int requestType) {
        if (loadListener != null) {
            loadListener.onLoadSuccess(adSlot, this);
        }
    }

    @Override
    public void onLoadFailed(MBridgeIds ids, String message, int requestType) {
        if (loadListener != null) {
            // Every load failure uses 12306. For example, requestType 1 with message "timeout"
            // gives "1-timeout" here but "1timeout" in the stats report.
            loadListener.onLoadError(adSlot, 12306, requestType + "-" + message);
            AdStatsReporter.report(adSlot, 4, 12306, requestType + "" + message);
        }
    }

    @Override
    public void onShowSuccessed(MBridgeIds ids) {
        if (eventListener != null) {
            eventListener.onAdShow(adSlot);
        }
    }

    @Override
    public void onShowFailed(MBridgeIds ids, String message) {
        if (eventListener != null) {
            eventListener.onAdError(adSlot, 993006, message);
        }
        // Stats are reported even when there is no event listener, unlike in onLoadFailed.
        AdStatsReporter.report(adSlot, 4, 12306, message);
    }

    @Override
    public void onAdClicked(MBridgeIds ids) {
        if (eventListener != null) {
            eventListener.onAdClick(adSlot);
        }
    }

    @Override
    public void onDismiss(MBridgeIds ids, int type) {
        // A dismiss of any type is reported as a close.
        if (eventListener != null) {
            eventListener.onAdClose(adSlot);
        }
    }

    @Override
    public void onAdTick(MBridgeIds ids, long millisUntilFinished) {
    }

    @Override
    public void onZoomOutPlayStart(MBridgeIds ids) {
    }

    @Override
    public void onZoomOutPlayFinish(MBridgeIds ids) {
    }
}
