/*
 * Connects a rewarded video from the com.iBookStar Ym classes to the AdAdapter contract. loadAd
 * sends a YmScene to the load manager from YmConfig. The answer comes back through onRewardAdLoad
 * or onError, which report to loadListener. show registers this object for interaction events and
 * plays the ad, so playback callbacks are passed on to listener. The rewardAd field and inherited
 * ready flag decide getStatus: a load success sets both, while loadAd and a completed show call
 * reset ready. The expected sequence is loadAd, then onLoadSuccess, then show or showFromRef.
 */
package com.zj.zjsdkplug.internal.ad2;

import android.app.Activity;

import com.iBookStar.YmLoadManager;
import com.iBookStar.YmRewardAd;
import com.iBookStar.YmScene;
import com.iBookStar.views.YmConfig;
import com.zj.zjsdkplug.internal.banner.AdLoadErrorReporter;
import com.zj.zjsdkplug.internal.banner.AdErrorReporter;
import com.zj.zjsdkplug.internal.listener.AdEventListener;
import com.zj.zjsdkplug.internal.loader.AdLoadListener;
import com.zj.zjsdkplug.internal.log.Logger2;
import com.zj.zjsdkplug.internal.params.AdRequestParams;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;

import java.lang.ref.WeakReference;

public class IBookStarRewardAdapter extends AdAdapter implements YmLoadManager.RewardAdListener, YmRewardAd.RewardAdInteractionListener {
    public static final String LOG_TAG = "";

    public YmRewardAd rewardAd = null;
    /**
     * A weak reference lets the activity be collected; showFromRef then hands a possibly null
     * activity to show.
     */
    public final WeakReference<Activity> activityRef;

    public IBookStarRewardAdapter(Activity activity, AdLoadListener loadListener, AdEventListener listener, String userId, AdSlot2 slot, AdRequestParams requestParams) {
        super(loadListener, listener, userId, slot, requestParams);
        activityRef = new WeakReference<>(activity);
        // The type 3 entry travels to listeners in the extras map passed with onRewardVerify.
        extras.put("type", 3);
    }

    // 1 = ready to show, 0 = loaded but no longer enabled, -1 = not loaded
    @Override
    public int getStatus() {
        if (rewardAd != null && ready) {
            try {
                if (rewardAd.isAdEnable()) {
                    return 1;
                }
                return 0;
            } catch (Throwable e) {
                // If isAdEnable throws, the ad is still reported as ready and show goes ahead with
                // playback.
                return 1;
            }
        }
        return -1;
    }

    @Override
    public void show(Activity activity) {
        int status = getStatus();
        if (status == 1) {
            try {
                if (listener != null) {
                    // Because onShowStart precedes the playback call, an exception yields
                    // onShowStart and then a 993002 report.
                    listener.onShowStart(slot);
                }
                // This registration is what makes the interaction callbacks further down reach
                // listener.
                rewardAd.setRewardAdInteractionListener(this);
                rewardAd.showRewardAd(activity);
                // Reached only if showRewardAd did not throw; after a throw, ready remains true
                // and getStatus may still report 1.
                ready = false;
            } catch (Throwable e) {
                Logger2.error(LOG_TAG, "show error", e);
                if (listener != null) {
                    AdErrorReporter.report(e, "", listener, slot, 993002);
                }
            }
        } else if (status == 0) {
            if (listener != null) {
                // 993004 marks an ad that loaded but is no longer enabled; a missing ad falls
                // through to 993003 below.
                listener.onAdError(slot, 993004, "");
            }
        } else {
            if (listener != null) {
                listener.onAdError(slot, 993003, "");
            }
        }
    }

    @Override
    public void showFromRef() {
        show(activityRef.get());
    }

    @Override
    public void loadAd() {
        // While reloading, getStatus returns -1 because ready is false, even though the old
        // rewardAd is still held.
        ready = false;
        try {
            YmScene.Builder builder = new YmScene.Builder()
                    .setPosId(slot.posId)
                    .setThirdUserId(requestParams.userId);
            // The extra data is included only with extraEnabled set and extraLevel above 1; for
            // example extraLevel 2 includes it, 1 does not.
            if (requestParams.extraEnabled && requestParams.extraLevel > 1) {
                builder = builder.setExtraData(requestParams.extraData);
            }
            YmScene scene = builder.build();
            // The load is asynchronous and completes through onRewardAdLoad or onError.
            YmConfig.getLoadManager().loadRewardAd(scene, this);
        } catch (Throwable e) {
            Logger2.error(LOG_TAG, "loadRewardAd error", e);
            // Exceptions while building the scene or starting the load are reported as 992002
            // rather than thrown.
            AdLoadErrorReporter.report(e, "", loadListener, slot, 992002);
        }
    }

    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onAdShow(slot);
        }
    }

    @Override
    public void onAdError() {
        if (listener != null) {
            // Interaction errors become 993006; nothing is reported, not even stats, when listener
            // is null.
            listener.onAdError(slot, 993006, "");
            AdStatsReporter.report(slot, 4, 993006, "");
        }
    }

    @Override
    public void onAdClose() {
        if (listener != null) {
            listener.onAdClose(slot);
        }
    }

    @Override
    public void onAdClick() {
        if (listener != null) {
            listener.onAdClick(slot);
        }
    }

    @Override
    public void onRewardVerify() {
        if (listener != null) {
            listener.onRewardVerify(slot, extras);
        }
    }

    @Override
    public void onAdComplete() {
        if (listener != null) {
            listener.onVideoComplete(slot);
        }
    }

    /**
     * No skip event is passed on; listeners see only the later close.
     */
    @Override
    public void onAdSkipped() {
    }

    @Override
    public void onError(int code, String message) {
        // The SDK's load error code and message are forwarded as they are.
        if (loadListener != null) {
            loadListener.onLoadError(slot, code, message);
            AdStatsReporter.report(slot, 4, code, message);
        }
    }

    @Override
    public void onRewardAdLoad(YmRewardAd ad) {
        // If loadListener is null the ad is not kept, so getStatus stays at -1.
        if (loadListener != null) {
            if (ad != null) {
                ready = true;
                rewardAd = ad;
                loadListener.onLoadSuccess(slot, this);
            } else {
                // The SDK delivering a null ad counts as a load failure with code 992008.
                loadListener.onLoadError(slot, 992008, "渠道返回为空");
                AdStatsReporter.report(slot, 4, 992008, "");
            }
        }
    }

}
