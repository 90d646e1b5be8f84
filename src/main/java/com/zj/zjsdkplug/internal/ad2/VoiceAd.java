/*
 * Adapts the voice-read SDK's voice ad to the shared AdAdapter contract. loadAd asks the SDK's ad
 * manager to load for the slot and user, and the SDK answers through onAdLoadSuccess or
 * onAdLoadError on this object. These set loaded only when playable reads remain. show hands the
 * SDK a fresh RewardListener, whose callbacks report display, errors and close and grant the
 * reward at most once per load through the shared rewarded flag.
 */
package com.zj.zjsdkplug.internal.ad2;

import android.app.Activity;

import com.xlx.speech.voicereadsdk.bean.AdReward;
import com.xlx.speech.voicereadsdk.bean.AdSlot;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdListener;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdLoadListener;
import com.zj.zjsdkplug.internal.banner.AdErrorReporter;
import com.zj.zjsdkplug.internal.banner.AdLoadErrorReporter;
import com.zj.zjsdkplug.internal.event.AdEventListener;
import com.zj.zjsdkplug.internal.load.AdLoadListener;
import com.zj.zjsdkplug.internal.log.Logger2;
import com.zj.zjsdkplug.internal.request.AdRequestParams;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;

import java.lang.ref.WeakReference;

/**
 * 语音广告
 */
public class VoiceAd extends AdAdapter implements VoiceAdLoadListener {

    /**
     * Tag passed to each Logger2 call in this class.
     */
    public static final String AD_CODE = "-218";

    /**
     * The Activity is held weakly; loadAd passes whatever it currently holds to the SDK, possibly
     * null.
     */
    public final WeakReference<Activity> activityRef;
    // 是否已经奖励
    public boolean rewarded;

    public VoiceAd(Activity activity, AdLoadListener loadListener, AdEventListener adEventListener, String sdkHide,
                   AdSlot2 adSlot, AdRequestParams requestParams) {
        super(loadListener, adEventListener, sdkHide, adSlot, requestParams);
        this.activityRef = new WeakReference<>(activity);
        // type 3 is sent with onReward inside extras.
        extras.put("type", 3);
    }

    /**
     * Resets the once-per-load reward guard before requesting. The load outcome comes back through
     * the callbacks below, and a synchronous exception is reported as 992002 only when a load
     * listener exists.
     */
    @Override
    public void loadAd() {
        // 是否已经奖励
        rewarded = false;

        try {
            // The user id fills both the media user id and the user id of the SDK slot.
            AdSlot xlxSlot = new AdSlot.Builder().mediaUserId(requestParams.userId)
                    .setUserId(requestParams.userId)
                    .resourceId(adSlot.adSlotId)
                    .build();
            SpeechVoiceSdk.getAdManger().loadVoiceAd(activityRef.get(), xlxSlot, this);
        } catch (Throwable e) {
            Logger2.error(AD_CODE, "loadVoiceAd error", e);
            if (loadListener != null) {
                AdLoadErrorReporter.report(e, "", loadListener, adSlot, 992002);
            }
        }
    }

    /**
     * Shows only after a successful load and clears loaded afterwards, so a second call reports
     * 993003. A show exception is reported as 993002 and leaves loaded set.
     */
    @Override
    public void show(Activity activity) {
        if (loaded) {
            if (adEventListener != null) {
                adEventListener.onShowRequested(adSlot);
            }

            try {
                // Each show gets its own listener, but all of them share the outer rewarded flag.
                SpeechVoiceSdk.getAdManger().showVoiceAd(activity, new RewardListener());
                loaded = false;
            } catch (Throwable th) {
                Logger2.error(AD_CODE, "showVoiceAd error", th);
                if (adEventListener != null) {
                    AdErrorReporter.report(th, "", adEventListener, adSlot, 993002);
                }
            }

        } else {
            if (adEventListener != null) {
                adEventListener.onAdError(adSlot, 993003, "");
            }
        }
    }

    /**
     * Only 1 or -1 are returned, because no SDK readiness check is made.
     */
    @Override
    public int getAdState() {
        if (loaded) {
            return 1;
        }
        return -1;
    }

    @Override
    public void showAd() {
        show(activityRef.get());
    }

    /**
     * Needs a load listener for both the error and its stats event.
     */
    public void onAdLoadError(int code, String msg) {
        if (loadListener != null) {
            loadListener.onLoadError(adSlot, code, msg);
            AdStatsReporter.report(adSlot, 4, code, msg);
        }
    }

    /**
     * A load counts as successful only when reads remain. For example, surplusReadNum 3 sets
     * loaded and reports success, while 0 reports error 992008 and leaves loaded unchanged.
     */
    public void onAdLoadSuccess(float price, int totalNum, int surplusReadNum) {
        if (loadListener == null) {
            return;
        }
        // 注意一点 这里如果 surplusReadNum 总数量小于等于0 不可以播放
        if (surplusReadNum > 0) {
            loaded = true;
            loadListener.onLoadSuccess(adSlot, this);
        } else {
            loadListener.onLoadError(adSlot, 992008, "surplusReadNum <= 0");
            AdStatsReporter.report(adSlot, 4, 992008, "");
        }
    }

    /**
     * An inner class, so it reads and writes the adapter's rewarded, adEventListener, adSlot and
     * extras.
     */
    public class RewardListener implements VoiceAdListener {

        /**
         * The first verification after a load sends onReward, and later ones are ignored until
         * loadAd resets rewarded, whatever rewardVerify holds.
         */
        public void onRewardVerify(String adId, float adRevenue, int adType, boolean rewardVerify) {

            if (!rewarded) {
                // 激励达成
                rewarded = true;
                if (adEventListener != null) {
                    adEventListener.onReward(adSlot, extras);
                }
            }
        }

        /**
         * Delegates to the four-argument form with rewardVerify false.
         */
        public void onRewardVerify(String adId, float adRevenue, int adType) {
            onRewardVerify(adId, adRevenue, adType, false);
        }

        public AdReward getRewardInfo(float adRevenue, AdReward adReward, int adType) {
            return getRewardInfo(adRevenue, adReward, adType, false);
        }

        /**
         * The reward count is adRevenue / 1000 * 10000 * 0.8, which is adRevenue times 8; for
         * example 2.5 gives 0.0025 * 10000 = 25, and 25 * 0.8 = 20. The same AdReward object is
         * returned even if the setters throw.
         */
        public AdReward getRewardInfo(float adRevenue, AdReward adReward, int adType, boolean overRead) {
            try {
                adReward.setRewardName("");
                adReward.setRewardCount(adRevenue / 1000 * 10000 * 0.8f);
            } catch (Throwable e) {
                Logger2.error(AD_CODE, "getRewardInfo error", e);
            }
            return adReward;
        }

        public void onAdShow() {
            if (adEventListener != null) {
                adEventListener.onAdShow(adSlot);
            }
        }

        /**
         * The SDK's integer code becomes the message of error 993006 and is also sent as the stats
         * code.
         */
        public void onAdError(int i) {
            if (adEventListener != null) {
                adEventListener.onAdError(adSlot, 993006, String.valueOf(i));
                AdStatsReporter.report(adSlot, 4, i, "");
            }
        }

        public void onAdClose() {
            if (adEventListener != null) {
                adEventListener.onAdClose(adSlot);
            }
        }
    }

}
