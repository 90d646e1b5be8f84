/*
 * Loads a reward video through the load manager from YmConfig, with this loader acting as the load
 * listener, and hands the result to exactly one display. loadAd builds a YmScene from the slot's
 * position id and the user id and returns; the outcome arrives in onError or onRewardAdLoad.
 * createDisplay moves the ad into an IBookStarRewardAdDisplay, which registers itself as the ad's
 * interaction listener and maps reward, complete, error, show, click and close onto AdDisplay
 * notifications. Readiness needs both a stored ad and the ad's own isAdEnable.
 */
package com.zj.zjsdkplug.internal.ad3;

import android.app.Activity;

import com.iBookStar.YmLoadManager;
import com.iBookStar.YmRewardAd;
import com.iBookStar.YmScene;
import com.iBookStar.views.YmConfig;
import com.zj.zjsdkplug.internal.ad.ShowableAd;
import com.zj.zjsdkplug.internal.listener.LoadListeners;
import com.zj.zjsdkplug.internal.log.Logger2;
import com.zj.zjsdkplug.internal.request.AdRequestParams;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;

/**
 * iBookStar 激励视频广告
 */
public class IBookStarRewardAdLoader extends AdLoader implements YmLoadManager.RewardAdListener {
    public static final String adCode = "--219";
    /**
     * Set by onRewardAdLoad and cleared when a display takes it over.
     */
    public YmRewardAd ymRewardAd;

    public IBookStarRewardAdLoader(LoadListeners.AdLoadCallback<ShowableAd> adLoaderCallback, String adCode, AdSlot2 adSlot, AdRequestParams requestParams) {
        super(adLoaderCallback, adCode, adSlot, requestParams);
    }

    @Override
    public ShowableAd createDisplay() {
        return new IBookStarRewardAdDisplay(this);
    }

    @Override
    public boolean isAdReady() {
        return ymRewardAd != null && ymRewardAd.isAdEnable();
    }

    @Override
    public void loadAd() {
        if (callback == null) {
            return;
        }
        try {
            YmScene.Builder builder = new YmScene.Builder()
                    .setPosId(adSlot.posId)
                    .setThirdUserId(requestParams.userId);
            // Extra data goes into the scene only when serverVerify is true and serverVerifyType
            // is at least 2; the user id is always sent as the third-party user id.
            if (requestParams.serverVerify && requestParams.serverVerifyType > 1) {
                builder.setExtraData(requestParams.extraData);
            }
            // This loader is the listener, so the result comes back through onError or
            // onRewardAdLoad below.
            YmConfig.getLoadManager().loadRewardAd(builder.build(), IBookStarRewardAdLoader.this);
        } catch (Throwable e) {
            Logger2.error(adCode, "loadRewardAd error", e);
            // A synchronous throw becomes code 992002 with adCode and the exception's simple class
            // name, like "--219_RuntimeException".
            callback.onLoadFailed(IBookStarRewardAdLoader.this, 992002, adCode + "_" + e.getClass().getSimpleName());
        }
    }

    @Override
    public void onError(int i, String s) {
        if (callback == null) {
            return;
        }
        callback.onLoadFailed(IBookStarRewardAdLoader.this, i, s);
        AdStatsReporter.report(adSlot, 4, i, s);
        // The callback is nulled after an error, so a second error is dropped and later loadAd
        // calls do nothing.
        callback = null;
    }

    @Override
    public void onRewardAdLoad(YmRewardAd ymRewardAd) {
        if (callback == null) {
            return;
        }
        // A null ad is reported as code 992008, but unlike onError the callback is kept, so loadAd
        // can still be retried.
        if (ymRewardAd == null) {
            callback.onLoadFailed(IBookStarRewardAdLoader.this, 992008, "渠道返回为空");
            AdStatsReporter.report(adSlot, 4, 992008, "渠道返回为空");
            return;
        }
        this.ymRewardAd = ymRewardAd;
        callback.onLoaded(IBookStarRewardAdLoader.this);
    }

    public static class IBookStarRewardAdDisplay extends AdDisplay implements YmRewardAd.RewardAdInteractionListener {
        public YmRewardAd rewardAd;

        public IBookStarRewardAdDisplay(IBookStarRewardAdLoader loader) {
            super(loader);
            // Take over the loaded ad so the loader no longer holds it
            rewardAd = loader.ymRewardAd;
            loader.ymRewardAd = null;
        }

        @Override
        public boolean isValid() {
            return rewardAd != null && rewardAd.isAdEnable();
        }

        @Override
        public void showAd(Activity activity) {
            try {
                // The listener is registered before showRewardAd so that events raised while
                // showing reach this display.
                rewardAd.setRewardAdInteractionListener(this);
                rewardAd.showRewardAd(activity);
            } catch (Throwable e) {
                Logger2.error(adCode, "showRewardAd error", e);
                notifyError(993002, adCode + "_" + e.getClass().getSimpleName());
            }
            // Cleared after any attempt, including one that threw, so isValid is false from then
            // on.
            rewardAd = null;
        }

        @Override
        public void onRewardVerify() {
            notifyReward();
        }

        @Override
        public void onAdComplete() {
            notifyComplete();
        }

        @Override
        public void onAdSkipped() {

        }

        @Override
        public void onAdError() {
            // Playback errors use code 993006 and are also sent to stats with first argument 4.
            notifyError(993006, "onAdError");
            AdStatsReporter.report(adSlot, 4, 993006, "onAdError");
        }

        @Override
        public void onAdShow() {
            // The interface and AdDisplay share these method names, so the SDK's show, click and
            // close events pass straight to the AdDisplay handling.
            super.onAdShow();
        }

        @Override
        public void onAdClick() {
            super.onAdClick();
        }

        @Override
        public void onAdClose() {
            super.onAdClose();
        }
    }
}
