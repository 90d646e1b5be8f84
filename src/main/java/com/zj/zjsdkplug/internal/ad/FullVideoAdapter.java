/*
 * Adapts a full-screen video ad to the plugin's AdAdapter contract, serving either a locally
 * cached video or an ad from the ZjDsp SDK. loadAd picks the path: when the slot's extras carry a
 * local video URL it verifies the cache and reports loaded at once; otherwise it builds a
 * ZjDspFullVideoAd with this object as its listener and waits for SDK callbacks. The SDK callbacks
 * and showAd share the inherited closed and ready flags, which getShowState reads to decide
 * whether a show may go ahead. Load outcomes go to loadListener, playback events go to
 * showListener, and auction results flow back to the SDK through reportBidResult.
 */
package com.zj.zjsdkplug.internal.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.zj.zjdsp.ad.ZjDspFullVideoAd;
import com.zj.zjdsp.ad.ZjDspRewardVideoAdListener;
import com.zj.zjdsp.ad.assist.AdExposureFailedReason;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjsdkplug.internal.banner.AdErrorReporter;
import com.zj.zjsdkplug.internal.banner.AdLoadErrorReporter;
import com.zj.zjsdkplug.internal.setting.manager.AdConfigManager;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;
import com.zj.zjsdkplug.internal.adapter.AdAdapter;
import com.zj.zjsdkplug.internal.load.AdLoadListener;
import com.zj.zjsdkplug.internal.util.Logger2;
import com.zj.zjsdkplug.internal.util.StringUtils;
import com.zj.zjsdkplug.internal.cache.CacheVerifier;
import com.zj.zjsdkplug.internal.cache.CachedVideo;
import com.zj.zjsdkplug.internal.config.AdConfig;
import com.zj.zjsdkplug.internal.event.AdEventListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;

/**
 * 全屏视频广告适配器
 *
 */
public class FullVideoAdapter extends FullScreenAdBase implements ZjDspRewardVideoAdListener, AdAdapter {

    /**
     * Held weakly so the adapter does not keep the Activity alive; loadAd and showAd re-check it
     * for null or finishing before use.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * Taken from the config at construction; only the cached-video path in showAd applies it.
     */
    public final boolean mute;


    public FullVideoAdapter(Activity activity, AdLoadListener loadListener, AdEventListener showListener,
                     String codeId, AdSlot2 adSlot, AdConfig config) {
        super(loadListener, showListener, codeId, adSlot);
        this.activityRef = new WeakReference<>(activity);
        mute = config.mute;

    }


    @Override
    public int getBidEcpm() {
        // Returns the price recorded by a winning reportBidResult, and stays 0 until one arrives.
        return ecpm;
    }

    @Override
    public void reportBidResult(boolean win, int secondPrice, int firstPrice, int winLossReason, int adnCode) {
        try {
            // On a win the first price is stored and both prices go to the SDK, e.g. secondPrice
            // 80 and firstPrice 100 set ecpm to 100. On a loss the inherited
            // getExposureFailedReason maps the codes to a loss report. Nothing is sent while no
            // SDK ad exists, as on the cached-video path.
            if (fullVideoAd != null && win) {
                ecpm = firstPrice;
                fullVideoAd.setBidEcpm(secondPrice, firstPrice);
            } else if (fullVideoAd != null) {
                Pair<Integer, AdExposureFailedReason> pair = getExposureFailedReason(adnCode, winLossReason, secondPrice);
                fullVideoAd.reportAdExposureFailed(pair.first, pair.second);
            }
        } catch (Throwable e) {
            // Failures are only logged, so reporting a bid result never throws into the caller.
            Logger2.warn(TAG, "", e);
        }
    }

    @Override
    public int getEcpm() {
        // Asks the SDK for its price each time; -2 means no SDK ad exists or the call threw.
        try {
            if (fullVideoAd != null) {
                return fullVideoAd.getEcpm();
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "", e);
        }
        return -2;
    }

    @Override
    public void loadAd() {
        // Without a load listener there is nobody to notify, so nothing is loaded.
        if (loadListener == null) return;
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener.onAdLoadError(adSlot, 992012, "Activity为空或Finished");
            return;
        }
        // A local video URL takes priority: when one is present the SDK ad is never built.
        String lvUrl = getLvUrl();
        if (StringUtils.isNotEmpty(lvUrl)) {
            try {
                // This path finishes synchronously. On successful verification a CachedVideo is
                // built from the returned string and the URL, and closed is set so the ad counts
                // as loaded. onAdLoaded then fires before loadAd returns, while a failed check or
                // any exception reports 992014.
                Pair<Boolean, String> pair = CacheVerifier.verify(0);
                if (pair.first) {
                    cachedVideo = new CachedVideo(codeId, 1, pair.second, lvUrl, "");
                    closed = true;
                    loadListener.onAdLoaded(adSlot, this);
                } else {
                    loadListener.onAdLoadError(adSlot, 992014, "文件校验失败");
                }
            } catch (Throwable e) {
                Logger2.error(TAG, "load ad error", e);
                loadListener.onAdLoadError(adSlot, 992014, "文件校验失败");
            }
            return;
        }
        try {
            fullVideoAd = new ZjDspFullVideoAd(activityRef.get(), adSlot.adId, this);
        } catch (Throwable e) {
            //直接构造失败时通过反射构造
            try {
                // The fallback looks up a four-argument constructor taking Activity, listener,
                // codeId and ad id; if that also fails the load is reported as 992002 and loadAd
                // stops.
                Class clazz = Class.forName("");
                Constructor constructor = clazz.getConstructor(Activity.class, ZjDspRewardVideoAdListener.class, String.class, String.class);
                fullVideoAd = (ZjDspFullVideoAd) constructor.newInstance(activityRef.get(), this, codeId, adSlot.adId);
            } catch (Throwable e0) {
                Logger2.error(TAG, "loadAd error", e0);
                AdLoadErrorReporter.reportError(e0, "", loadListener, adSlot, 992002);
                return;
            }
        }
        try {
            // The app id is resolved in order from extras app_id, then pm_app_id, then the
            // app-level config. An empty result leaves the SDK's app id unset, and a failing
            // setAppId is ignored so loading still proceeds.
            String appId = adSlot.extras.getString("app_id");
            if (TextUtils.isEmpty(appId)) appId = adSlot.extras.getString("pm_app_id");
            if (TextUtils.isEmpty(appId)) {
                appId = AdConfigManager.getInstance().getConfig().getAppConfig(10).appId;
            }
            if (StringUtils.isNotEmpty(appId)) {
                try {
                    fullVideoAd.setAppId(appId);
                } catch (Throwable ignored) {
                }
            }
            // Both flags are reset before each SDK load so an earlier load or show cannot make the
            // new ad look ready or already shown; success is signalled later by
            // onRewardVideoAdVideoCached.
            closed = false;
            ready = false;
            this.fullVideoAd.loadAd();
        } catch (Throwable e) {
            Logger2.error(TAG, "loadAd error", e);
            AdLoadErrorReporter.reportError(e, "", loadListener, adSlot, 992002);
        }
    }


    /**
     * Load success is reported from onRewardVideoAdVideoCached instead, so this callback notifies
     * nobody.
     */
    @Override
    public void onRewardVideoAdLoaded(String s) {
        //广告加载成功
    }

    @Override
    public void onRewardVideoAdShow() {
        //广告曝光
        if (showListener != null) showListener.onAdShow(adSlot);
    }

    @Override
    public void onRewardVideoAdVideoComplete() {
        //广告播放完毕
        if (showListener != null) showListener.onAdComplete(adSlot);
    }

    @Override
    public void onRewardVideoAdVideoCached() {
        // Setting closed lets getShowState treat the ad as showable; without a load listener the
        // flag stays unset and the ad remains not ready.
        if (loadListener != null) {
            closed = true;
            loadListener.onAdLoaded(adSlot, this);
        }
    }

    /**
     * This ad type raises its reward from onRewardVideoAdClose, so the SDK's reward callback is
     * ignored.
     */
    @Override
    public void onRewardVideoAdReward(String outTradeNo) {
    }

    @Override
    public void onRewardVideoAdClick() {
        if (showListener != null) showListener.onAdClick(adSlot);
    }

    @Override
    public void onRewardVideoAdClose() {
        //关闭
        if (showListener != null) {
            // The reward is raised just before close, so a show listener gets both events for each
            // close.
            showListener.onAdReward(adSlot, null);
            showListener.onAdClose(adSlot);
        }

    }

    @Override
    public void onRewardVideoAdShowError(ZjDspAdError error) {
        // Show failures go to the show listener and the stats reporter, while load failures in
        // onRewardVideoAdError go to the load listener.
        if (showListener != null) showListener.onAdError(adSlot, error.getErrorCode(), error.getErrorMsg());
        AdStatsReporter.reportError(adSlot, 4, error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onRewardVideoAdError(ZjDspAdError error) {
        if (loadListener != null) loadListener.onAdLoadError(adSlot, error.getErrorCode(), error.getErrorMsg());
        AdStatsReporter.reportError(adSlot, 4, error.getErrorCode(), error.getErrorMsg());
    }

    //1 可展示，0 已展示过，-1 未就绪
    public final int getShowState() {
        // A cached video counts as showable regardless of ready, so only the SDK path can reach 0;
        // e.g. after an SDK show, ready is true and the result becomes 0.
        if (cachedVideo != null) return 1;
        //如果广告为空，或者没有调用广告的onRewardVideoAdVideoCached，广告没有准备好
        if (fullVideoAd == null || !closed) return -1;
        //已展示过
        if (ready) return 0;
        return 1;
    }

    public final String getLvUrl() {
        // lv_url_fix takes precedence, and an empty value falls back to lv_url.
        String lvUrl = adSlot.extras.getString("lv_url_fix");
        if (TextUtils.isEmpty(lvUrl)) lvUrl = adSlot.extras.getString("lv_url");
        return lvUrl;
    }

    @Override
    public void showAd(boolean adnSkip, Activity activity) {
        int i = getShowState();
        if (i == 1) {
            try {
                // ready is set before showing, so a second showAd on the SDK path gets 993004 even
                // when this show fails.
                ready = true;
                if (cachedVideo != null) {
                    // A passed Activity wins over the stored one; only the cached path needs one,
                    // since the SDK ad shows without it.
                    if (activity == null) activity = activityRef.get();
                    if (activity == null || activity.isFinishing()) {
                        if (showListener != null)
                            showListener.onAdError(adSlot, 992012, "Activity为空或Finished");
                        return;
                    }
                    cachedVideo.setMute(mute);
                    // The cached video reports its events through this adapter's callbacks, the
                    // same ones the SDK uses.
                    cachedVideo.setListener(this);//监听
                    cachedVideo.show(activity);
                } else fullVideoAd.showAd();
            } catch (Throwable e) {
                Logger2.error(TAG, "showAd error", e);
                // Exceptions during a show are reported as 993002.
                if (showListener != null)
                    AdErrorReporter.reportError(e, "", showListener, adSlot, 993002);
            }
        } else if (i == 0) {
            // State 0 means already shown (993004); -1 means not yet loaded (993003).
            if (showListener != null)
                showListener.onAdError(adSlot, 993004, "广告已展示过，请重新请求");
        } else {
            if (showListener != null)
                showListener.onAdError(adSlot, 993003, "");
        }
    }

    @Override
    public String getAdId() {
        // A null slot yields an empty id.
        return adSlot != null ? adSlot.adId : "";
    }

    /**
     * Set only by loadAd on the SDK path; it stays null when a cached video is used.
     */
    public ZjDspFullVideoAd fullVideoAd;
    /**
     * Set by loadAd on the local path; when non-null it takes over showing.
     */
    public CachedVideo cachedVideo;
    public int ecpm;
    public static final String TAG = "-319";
}
