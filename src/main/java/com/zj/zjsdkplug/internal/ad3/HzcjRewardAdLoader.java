/*
 * Requests a reward video from the Ym load manager in the com.hzcj package, with this loader as
 * the load listener, and passes the loaded ad to exactly one display. loadAd builds a YmScene from
 * the position id and user id, and the result comes back through onError or onRewardAdLoad.
 * createDisplay transfers the ad to an HzcjRewardAdDisplay and clears the loader's copy. The
 * display listens to the ad's interaction events and converts them into reward, complete, error,
 * show, click and close notifications. Both ready checks also require the ad's isAdEnable.
 */
package com.zj.zjsdkplug.internal.ad3;

import android.app.Activity;

import com.hzcj.YmLoadManager;
import com.hzcj.YmRewardAd;
import com.hzcj.YmScene;
import com.hzcj.views.YmConfig;
import com.zj.zjsdkplug.internal.ad.ShowableAd;
import com.zj.zjsdkplug.internal.listener.LoadListeners;
import com.zj.zjsdkplug.internal.log.Logger2;
import com.zj.zjsdkplug.internal.request.AdRequestParams;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;

/**
 * hzcj 激励视频广告
 */
public class HzcjRewardAdLoader extends AdLoader implements YmLoadManager.RewardAdListener {
    public static final String adCode = "--224";
    /**
     * Holds the ad between onRewardAdLoad and createDisplay.
     */
    public YmRewardAd ymRewardAd;

    public HzcjRewardAdLoader(LoadListeners.AdLoadCallback<ShowableAd> adLoaderCallback, String adCode, AdSlot2 adSlot, AdRequestParams requestParams) {
        super(adLoaderCallback, adCode, adSlot, requestParams);
    }

    @Override
    public ShowableAd createDisplay() {
        return new HzcjRewardAdDisplay(this);
    }

    @Override
    public boolean isAdReady() {
        // An ad that is stored but reports isAdEnable false does not count as ready.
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
            // extraData is added only when serverVerify is true and serverVerifyType is above 1;
            // type 0 or 1 sends the scene without it.
            if (requestParams.serverVerify && requestParams.serverVerifyType > 1) {
                builder.setExtraData(requestParams.extraData);
            }
            // Returns at once; this loader receives the outcome through its RewardAdListener
            // methods.
            YmConfig.getLoadManager().loadRewardAd(builder.build(), HzcjRewardAdLoader.this);
        } catch (Throwable e) {
            Logger2.error(adCode, "loadRewardAd error", e);
            // A throw while building or requesting becomes code 992002 with a message of adCode,
            // an underscore and the exception's simple class name.
            callback.onLoadFailed(HzcjRewardAdLoader.this, 992002, adCode + "_" + e.getClass().getSimpleName());
        }
    }

    @Override
    public void onError(int i, String s) {
        if (callback == null) {
            return;
        }
        callback.onLoadFailed(HzcjRewardAdLoader.this, i, s);
        AdStatsReporter.report(adSlot, 4, i, s);
        // After one error the callback is gone, so repeated errors and later loads are ignored.
        callback = null;
    }

    @Override
    public void onRewardAdLoad(YmRewardAd ymRewardAd) {
        if (callback == null) {
            return;
        }
        // A null ad is reported as failure code 992008 and sent to stats, but the callback stays
        // set, so a new loadAd is still possible.
        if (ymRewardAd == null) {
            callback.onLoadFailed(HzcjRewardAdLoader.this, 992008, "渠道返回为空");
            AdStatsReporter.report(adSlot, 4, 992008, "渠道返回为空");
            return;
        }
        // Stored before onLoaded, so isAdReady already reflects the ad when the callback runs.
        this.ymRewardAd = ymRewardAd;
        callback.onLoaded(HzcjRewardAdLoader.this);
    }

    public static class HzcjRewardAdDisplay extends AdDisplay implements YmRewardAd.RewardAdInteractionListener {
        public YmRewardAd rewardAd;

        public HzcjRewardAdDisplay(HzcjRewardAdLoader loader) {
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
                // Registering first lets events fired during showRewardAd reach this display.
                rewardAd.setRewardAdInteractionListener(this);
                rewardAd.showRewardAd(activity);
            } catch (Throwable e) {
                Logger2.error(adCode, "showRewardAd error", e);
                notifyError(993002, adCode + "_" + e.getClass().getSimpleName());
            }
            // Cleared whether or not the show threw, so each display shows at most once.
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
            // An error while showing uses code 993006 and is reported to stats as well.
            notifyError(993006, "onAdError");
            AdStatsReporter.report(adSlot, 4, 993006, "onAdError");
        }

        @Override
        public void onAdShow() {
            // These overrides only pass the SDK's events on to AdDisplay's own handlers.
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
