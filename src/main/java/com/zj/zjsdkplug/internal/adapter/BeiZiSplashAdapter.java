/*
 * Adapts a third-party splash ad to the loader and event listeners. setSize should run before
 * loadAd, because the task loadAd posts to the main thread reads width and height when it runs.
 * That task applies the download-confirm setting, creates the SplashAd with this adapter as its
 * listener, and requests an ad of that size. SDK callbacks go to loadListener for loading and to
 * eventListener for display.
 */
package com.zj.zjsdkplug.internal.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.BeiZis;
import com.beizi.fusion.SplashAd;
import com.zj.zjsdkplug.internal.banner.AdLoadErrorReporter;
import com.zj.zjsdkplug.internal.loader.AdLoadListener;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;
import com.zj.zjsdkplug.internal.util.DisplayUtils;
import com.zj.zjsdkplug.internal.util.Logger2;
import com.zj.zjsdkplug.internal.event.AdEventListener;

/**
 * 倍孜开屏广告
 **/
public class BeiZiSplashAdapter extends BaseAdAdapter implements AdListener {

    //平台ID
    public static final String PLATFORM_ID = "-121";

    public SplashAd splashAd;

    //广告尺寸
    public int width;
    /**
     * Both stay 0 until setSize is called; loadAd passes whatever values are current when its
     * posted task runs.
     */
    public int height;

    public BeiZiSplashAdapter(Activity activity, AdLoadListener listener, AdEventListener eventListener, String s, AdSlot2 adSlot) {
        super(activity, listener, eventListener, s, adSlot);
    }

    @Override
    public void show(ViewGroup container) {
        try {
            //展示广告
            splashAd.show(container);
        } catch (Throwable e) {
            Logger2.logError(PLATFORM_ID, "show error", e);
            if (eventListener != null) {
                // Show failures go straight to eventListener with 993002 rather than through an
                // error reporter.
                eventListener.onShowError(adSlot, 993002, "播放错误，请重新请求");
            }
        }
    }

    /**
     * The given size is used only when both sides are positive; otherwise the full screen size is
     * used, so setSize(0, 1920) takes the screen width and height. If the activity is gone, the
     * previous values are kept.
     */
    public void setSize(int width, int height) {
        if (width > 0 && height > 0) {
            this.width = width;
            this.height = height;
        } else {
            if (activityRef.get() != null) {
                this.width = (int) DisplayUtils.getScreenWidth(activityRef.get());
                this.height = (int) DisplayUtils.getScreenHeight(activityRef.get());
            }
        }
    }

    @Override
    public void loadAd() {
        // All SDK calls run on the main thread, whatever thread loadAd is called on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                //1、判断空
                if (loadListener == null) {
                    return;
                }
                //2、判断Activity
                Activity activity = activityRef.get();
                if (activityRef.get() == null || activityRef.get().isFinishing()) {
                    loadListener.onLoadError(adSlot, 992012, "Activity为空或Finished");
                    return;
                }

                try {
                    // Called through reflection, so loading still goes ahead if setDownloadDirect
                    // is absent or fails. Direct download is enabled exactly when the slot needs
                    // no download confirmation.
                    BeiZis.class.getDeclaredMethod("setDownloadDirect", new Class[]{boolean.class})
                            .invoke(null, !adSlot.config.needDownloadConfirm());
                } catch (Throwable error) {
                    //error
                }

                try {
                    splashAd = new SplashAd(activity, null, adSlot.adId, BeiZiSplashAdapter.this, 3500);
                    // Region click is enabled only when support_region_click is 1; a missing entry
                    // defaults to 0.
                    if (adSlot.config.getIntOrDefault("support_region_click", 0) == 1) {
                        splashAd.setSupportRegionClick(true); //true代表支持区域点击
                    }

                    splashAd.loadAd(width, height);
                } catch (Throwable error) {
                    Logger2.logError(PLATFORM_ID, "preLoad error", error);
                    // Exceptions from construction or loading become load errors with base code
                    // 992002.
                    AdLoadErrorReporter.report(error, PLATFORM_ID + "_", loadListener, adSlot, 992002);
                }
            }
        });
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (loadListener != null) {
            // The SDK's own error code is passed unchanged to both the listener and a type-4 stats
            // event.
            loadListener.onLoadError(adSlot, errorCode, "onAdFailedToLoad");
            AdStatsReporter.report(adSlot, 4, errorCode, "onAdFailedToLoad");
        }
    }

    @Override
    public void onAdLoaded() {
        if (loadListener != null) {
            loadListener.onLoadSuccess(adSlot, this);
        }
    }

    @Override
    public void onAdShown() {

        if (eventListener != null) {
            eventListener.onShow(adSlot);
        }
    }

    @Override
    public void onAdTick(long tickMillis) {

    }

    @Override
    public void onAdClosed() {

        if (eventListener != null) {
            eventListener.onClose(adSlot);
        }
    }

    @Override
    public void onAdClicked() {
        if (eventListener != null) {
            eventListener.onClick(adSlot);
        }
    }
}
