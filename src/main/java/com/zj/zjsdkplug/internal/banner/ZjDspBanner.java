/*
 * Adapts ZjDspBannerAd to the plugin's banner contract, with this object as the SDK's listener.
 * loadAd creates the ad bound to the container, sets an app id and requests an ad.
 * onBannerAdLoaded marks it ready and passes it to the load listener. show asks the SDK to display
 * the ad itself, and shown is set only when onBannerAdShow arrives.
 */
package com.zj.zjsdkplug.internal.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zj.zjdsp.ad.ZjDspBannerAd;
import com.zj.zjdsp.ad.ZjDspBannerAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjsdkplug.internal.config.BannerConfig;
import com.zj.zjsdkplug.internal.event.AdEventListener;
import com.zj.zjsdkplug.internal.load.AdLoadListener;
import com.zj.zjsdkplug.internal.model.AdSlot;
import com.zj.zjsdkplug.internal.setting.AdConfigManager;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;
import com.zj.zjsdkplug.internal.util.Logger2;
import com.zj.zjsdkplug.internal.util.StringUtils;

public class ZjDspBanner extends BannerBase implements ZjDspBannerAdListener {


    public ZjDspBannerAd bannerAd;
    public static final String errorTag = "-405";

    public ZjDspBanner(AdLoadListener loadListener, Activity activity, String thirdAppId, AdSlot slot, AdEventListener eventListener, ViewGroup container, BannerConfig config) {
        super(loadListener, activity, thirdAppId, slot, eventListener, container, config);
    }

    /**
     * A failure of showAd itself is reported as 993006, while any other error in this method goes
     * to AdErrorReporter with 993002.
     */
    @Override
    public void show() {
        if (null == eventListener) {
            return;
        }
        try {
            if (null == bannerAd || !ready) {
                eventListener.onShowError(slot, 993003, "");
                return;
            }
            // shown is set by onBannerAdShow rather than here, so a second call made before that
            // callback still reaches showAd.
            if (shown) {
                eventListener.onShowError(slot, 993004, "广告已展示过，请重新请求");
                return;
            }
            try {
                bannerAd.showAd();
            } catch (Throwable e) {
                Logger2.error(errorTag, "showAd error", e);
                this.eventListener.onShowError(slot, 993006, "");
            }
        } catch (Throwable e) {
            Logger2.error(errorTag, "addView error", e);
            AdErrorReporter.report(e, "", this.eventListener, slot, 993002);
        }
    }

    @Override
    public void loadAd() {
        if (null == loadListener) return;
        ready = false;
        shown = false;
        if (null == activity || activity.isFinishing()) {
            loadListener.onLoadError(slot, 992012, "Activity为空或Finished");
            return;
        }

        try {
            try {
                // If the reflective fallback below also fails, the error reaches the outer catch
                // and is reported as 992002, like any other failure in loadAd.
                bannerAd = new ZjDspBannerAd(activity, slot.posId, this);
                bannerAd.setBannerContainer(container);
            } catch (Throwable e) {
                // fall back to the constructor that also takes the app id
                bannerAd = (ZjDspBannerAd) Class.forName("")
                        .getConstructor(Activity.class, String.class, String.class, ZjDspBannerAdListener.class, ViewGroup.class)
                        .newInstance(activity, thirdAppId, slot.posId, this, container);
            }
            // The app id is taken from "app_id", then "pm_app_id", then the appId of the platform
            // config returned by find(10). A failing setAppId is ignored and the load goes on.
            String appId = slot.params.getString("app_id");
            if (TextUtils.isEmpty(appId)) appId = slot.params.getString("pm_app_id");
            if (TextUtils.isEmpty(appId)) appId = AdConfigManager.INSTANCE.getConfig().getPlatformConfigs().find(10).appId;
            if (StringUtils.isNotEmpty(appId)) {
                try {
                    bannerAd.setAppId(appId);
                } catch (Throwable e) {
                }
            }
            bannerAd.loadAd();
        } catch (Throwable e) {
            Logger2.error(errorTag, "loadAd error", e);
            AdLoadErrorReporter.report(e, "", loadListener, slot, 992002);
        }

    }

    /**
     * Each load success sets ready and notifies; repeated calls are not guarded against.
     */
    @Override
    public void onBannerAdLoaded() {
        if (null != loadListener) {
            ready = true;
            loadListener.onLoaded(slot, this);
        }
    }

    @Override
    public void onBannerAdShow() {
        if (null != eventListener) {
            shown = true;
            eventListener.onAdShown(slot);
        }
    }

    @Override
    public void onBannerAdClicked() {
        if (null == eventListener) return;
        eventListener.onAdClicked(slot);
    }

    /**
     * This only notifies the listener; unlike the other adapters, the ad is not released on
     * dismiss.
     */
    @Override
    public void onBannerAdDismissed() {
        if (null != eventListener) {
            eventListener.onAdClosed(slot);
        }
    }

    /**
     * Every error is reported as a load error and to AdStatsReporter, without checking whether the
     * ad was already loaded.
     */
    @Override
    public void onBannerAdError(ZjDspAdError error) {
        if (null != loadListener) {
            loadListener.onLoadError(slot, error.getErrorCode(), error.getErrorMsg());
            AdStatsReporter.report(slot, 4, error.getErrorCode(), error.getErrorMsg());
        }
    }

}
