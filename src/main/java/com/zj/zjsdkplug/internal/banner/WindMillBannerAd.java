/*
 * Loads and shows a banner through the WindMill SDK, and this object is the listener for its load,
 * show, click and close callbacks. loadAd resets the ready and shown flags, then creates a fresh
 * banner view and starts its request. onAdLoadSuccess sets ready, and show then adds the view to
 * the container once per load, using createLayoutParams when no layout params are configured.
 * Closing the ad calls release, which detaches and destroys the view.
 */
package com.zj.zjsdkplug.internal.banner;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.models.AdInfo;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;
import com.zj.zjsdkplug.internal.info.AdInfoUtil;
import com.zj.zjsdkplug.internal.load.AdLoadListener;
import com.zj.zjsdkplug.internal.util.DisplayUtils;
import com.zj.zjsdkplug.internal.util.Logger2;
import com.zj.zjsdkplug.internal.request.AdRequestListener;
import com.zj.zjsdkplug.internal.event.AdEventListener;

/**
 * banner类型业务处理
 *
 */
public class WindMillBannerAd extends BannerBase implements WMBannerAdListener {

    public final static String logTag = "-407";

    public WMBannerView bannerView;

    @Override
    public void show() {
        if(eventListener == null) {
            return;
        }
        try {
            // Checks run in order: a missing view or a view that is not ready gives one error, and
            // a view that was already shown gives another. Because shown is set before the view is
            // added, a failed add still counts as shown.
            if (bannerView == null || !ready) {
                eventListener.onError(adSlot, 993003, "");
                return;
            }
            if(shown) {
                eventListener.onError(adSlot, 993004, "广告已展示过，请重新请求");
                return;
            }
            shown = true;
            // Replaces the container contents; configured layout params take precedence over
            // createLayoutParams.
            container.removeAllViews();
            container.addView(bannerView, config.layoutParams == null ? createLayoutParams() : config.layoutParams);
        } catch (Throwable e) {
            Logger2.logError(logTag, "addView error", e);
            AdErrorReporter.report(e, "", eventListener, adSlot, 993002);
        }
    }

    @Override
    public void loadAd() {
        if (loadListener == null) {
            return;
        }
        // Both flags are reset so the new view has to load before show accepts it again.
        ready = false;
        shown = false;
        if (activity == null || activity.isFinishing()) {
            loadListener.onLoadError(adSlot, 992012, "Activity为空或Finished");
            return;
        }
        try {
            // Each load builds a new banner view bound to this listener; results arrive in
            // onAdLoadSuccess or onAdLoadError.
            WMBannerAdRequest request = new WMBannerAdRequest(adSlot.codeId, "", null);
            bannerView = new WMBannerView(activity);
            bannerView.setAdListener(this);
            bannerView.loadAd(request);
        } catch (Throwable e) {
            Logger2.logError(logTag, "load error", e);
            AdLoadErrorReporter.report(e, "", loadListener, adSlot, 992002);
        }
    }

    public WindMillBannerAd(AdLoadListener loadListener, Activity activity, String posId, AdSlot2 adSlot, AdEventListener eventListener, ViewGroup container, AdRequestListener requestListener) {
        super(loadListener, activity, posId, adSlot, eventListener, container, requestListener);
    }

    @Override
    public void release() {
        // Detaches and destroys the view, then drops the reference so that show reports not-ready
        // until the next load.
        if(bannerView != null) {
            try {
                ViewParent parent = bannerView.getParent();
                if(parent != null) {
                    ((ViewGroup) parent).removeView(bannerView);
                }
            } catch (Throwable e) {
                Logger2.logThrowable(e);
            }
            try {
                bannerView.destroy();
            } catch (Throwable e) {
                Logger2.logError(logTag, "destroy error", e);
            }
        }
        bannerView = null;
    }

    /**
     * Returns pixel params at a 6.4:1 ratio. Example: on a 1080 px screen with a 500 px container
     * and no configured size, the width is max(500, 648) = 648, below the 1080 cap, and the height
     * is round(101.25) = 101. A configured width in dp is converted to px and capped only by the
     * screen width. If there is no context or measuring throws, it returns MATCH_PARENT by
     * WRAP_CONTENT.
     */
    public final ViewGroup.LayoutParams createLayoutParams() {
        if(container.getContext() != null) {
            try {
                Resources resources = container.getContext().getResources();
                DisplayMetrics outMetrics = resources.getDisplayMetrics();
                float w = outMetrics.widthPixels;
                float s = container.getWidth();
                float b = 0.0F;
                if(config.size != null) {
                    b = config.size.getWidth();
                }
                // 未指定宽度时取容器宽度与屏幕宽度60%中的较大值，且不超过屏幕宽度
                b = Math.min(b > 0.0F ? DisplayUtils.dpToPx(container.getContext(), b) : Math.max(s, 0.6F * w), w);
                return new ViewGroup.LayoutParams((int) b, Math.round(b / 6.4F));
            } catch (Throwable e) {
                Logger2.logThrowable(e);
            }
        }
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAdLoadSuccess(String placementId) {
        // ready is set even when no load listener exists, so a later show can still succeed.
        ready = true;
        if (loadListener != null) {
            loadListener.onLoadSuccess(adSlot, this);
        }
    }

    @Override
    public void onAdLoadError(WindMillError error, String placementId) {
        loadListener.onLoadError(adSlot, error.getErrorCode(), error.getMessage());
        AdStatsReporter.report(adSlot, 4, error.getErrorCode(), error.getMessage());
    }

    @Override
    public void onAdShown(AdInfo adInfo) {
        // Every exposure is reported with the placement, ecpm and level read from the ad info; no
        // shown check applies here.
        if(eventListener != null) {
            eventListener.onShownWithInfo(adSlot, adInfo.getNetworkPlacementId(), AdInfoUtil.getEcpm(adInfo), AdInfoUtil.getLevel(adInfo));
        }
    }

    /**
     * Auto-refresh results are ignored, and the event listener hears nothing about them.
     */
    @Override
    public void onAdAutoRefreshed(AdInfo adInfo) {

    }

    @Override
    public void onAdAutoRefreshFail(WindMillError error, String placementId) {

    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        // The view is released before the close is reported, so the listener sees the ad already
        // gone.
        release();
        if(eventListener != null) {
            eventListener.onClosed(adSlot);
        }
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        if(eventListener != null) {
            eventListener.onClicked(adSlot);
        }
    }
}
