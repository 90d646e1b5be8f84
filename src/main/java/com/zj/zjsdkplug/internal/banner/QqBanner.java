/*
 * Adapts the com.qq.e SDK's UnifiedBannerView to the plugin's banner contract. loadAd builds the
 * view with an inner BannerListener, applies the refresh interval and optional download
 * confirmation, and requests an ad. The listener's callbacks set ready, shown and noAd and forward
 * results to the load or event listener. show adds the loaded view to the container, and release
 * detaches and destroys it, including when the ad is closed.
 */
package com.zj.zjsdkplug.internal.banner;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdkplug.internal.config.BannerConfig;
import com.zj.zjsdkplug.internal.download.AdDownloadConfig;
import com.zj.zjsdkplug.internal.event.AdEventListener;
import com.zj.zjsdkplug.internal.load.AdLoadListener;
import com.zj.zjsdkplug.internal.model.AdSlot;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;
import com.zj.zjsdkplug.internal.util.DisplayUtils;
import com.zj.zjsdkplug.internal.util.Logger2;

public class QqBanner extends BannerBase {
    public static final String errorTag = "-402";
    public UnifiedBannerView bannerView;
    /**
     * Set by the first onNoAD of a load, so later no-ad callbacks for that load are dropped;
     * loadAd clears it.
     */
    public boolean noAd;

    public QqBanner(AdLoadListener callback, Activity activity, String thirdAppId, AdSlot slot, AdEventListener eventListener, ViewGroup container, BannerConfig config) {
        super(callback, activity, thirdAppId, slot, eventListener, container, config);
    }

    /**
     * Unlike the other adapters, this has no shown check, so show can add the same view again.
     * Without config layout params, the size comes from createLayoutParams.
     */
    @Override
    public void show() {
        if (null == eventListener) {
            return;
        }
        try {
            if (null == bannerView || !ready) {
                eventListener.onShowError(slot, 993003, "");
                return;
            }
            container.removeAllViews();
            container.addView(bannerView, null != config.layoutParams ? config.layoutParams : createLayoutParams());
        } catch (Throwable e) {
            Logger2.error(errorTag, "addView error", e);
            AdErrorReporter.report(e, "", eventListener, slot, 993002);
        }
    }

    @Override
    public void loadAd() {
        if (null == loadListener) return;
        ready = false;
        shown = false;
        noAd = false;
        if (null == activity || activity.isFinishing()) {
            loadListener.onLoadError(slot, 992012, "Activity为空或Finished");
            return;
        }
        try {
            bannerView = new UnifiedBannerView(activity, slot.posId, new BannerListener());
            // a non-zero refresh interval is kept within 30..120
            int interval = config.refreshInterval != 0 ? Math.min(Math.max(config.refreshInterval, 30), 120) : config.refreshInterval;
            bannerView.setRefresh(interval);
            // The shared download confirm listener is attached only when the slot's params ask for
            // it.
            if (slot.params.isDownloadConfirm()) {
                bannerView.setDownloadConfirmListener(AdDownloadConfig.downloadConfirmListener);
            }
            bannerView.loadAD();
        } catch (Throwable e) {
            Logger2.error(errorTag, "loadAD error", e);
            AdLoadErrorReporter.report(e, "", loadListener, slot, 992002);
        }
    }


    /**
     * Without a configured width, the banner takes the larger of the container's current width and
     * 60% of the screen width. With a 1080 px screen and a container not yet laid out (width 0),
     * this gives 648 x round(101.25) = 101. An exception or a null context falls back to
     * match-parent width and wrap-content height.
     */
    public final ViewGroup.LayoutParams createLayoutParams() {
        if (null != container.getContext()) {
            try {
                float screenWidth = container.getContext().getResources().getDisplayMetrics().widthPixels;
                float realWidth = container.getWidth();
                float width = null != config.size ? config.size.getWidth() : 0f;
                if (width > 0) {
                    width = DisplayUtils.dp2px(container.getContext(), width);
                } else {
                    width = Math.max(realWidth, screenWidth * 0.6f);
                }
                // This also caps a configured width, so a dp size wider than the screen is cut to
                // the screen width.
                width = Math.min(width, screenWidth);
                int height = Math.round(width / 6.4f); //宽高比例为6.4:1

                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) width, height);
                return layoutParams;
            } catch (Throwable e) {
                Logger2.log(e);
            }
        }
        return new ViewGroup.LayoutParams(-1, -2);
    }

    /**
     * bannerView is nulled here, so show reports 993003 until the next load.
     */
    @Override
    public void release() {
        if (null != bannerView) {
            try {
                ViewParent parent = bannerView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(bannerView);
                }
            } catch (Throwable e) {
                Logger2.log(e);
            }
            try {
                bannerView.destroy();
            } catch (Throwable e) {
                Logger2.error(errorTag, "destroy error", e);
            }
        }
        bannerView = null;
    }

    public class BannerListener implements UnifiedBannerADListener {

        /**
         * A no-ad arriving after the banner is already ready, as when a refresh fails, is reported
         * as a show error with the code and message joined by "|". Before that point it is a load
         * error and also goes to AdStatsReporter.
         */
        @Override
        public void onNoAD(AdError adError) {
            if (noAd) return;
            noAd = true;
            if (ready && null != eventListener) {
                eventListener.onShowError(slot, 993003, String.valueOf(adError.getErrorCode()) + "|" + adError.getErrorMsg());
                return;
            }
            if (null != loadListener) {
                loadListener.onLoadError(slot, adError.getErrorCode(), adError.getErrorMsg());
                AdStatsReporter.report(slot, 4, adError.getErrorCode(), adError.getErrorMsg());
            }

        }

        @Override
        public void onADReceive() {
            // Only the first receive of a load notifies, so refreshed ads do not call onLoaded
            // again.
            if (!ready && null != loadListener) {
                ready = true;
                loadListener.onLoaded(slot, QqBanner.this);
            }
        }

        @Override
        public void onADExposure() {
            if (!shown && null != eventListener) {
                shown = true;
                eventListener.onAdShown(slot);
            }
        }

        @Override
        public void onADClosed() {
            // The view is released before notifying, so it is already gone when onAdClosed runs.
            release();
            if (null != eventListener) {
                eventListener.onAdClosed(slot);
            }
        }

        @Override
        public void onADClicked() {
            if (null == eventListener) return;
            eventListener.onAdClicked(slot);
        }

        @Override
        public void onADLeftApplication() {
        }

        public void onADOpenOverlay() {
        }

        public void onADCloseOverlay() {
        }

    }
}
