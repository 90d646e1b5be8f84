/*
 * Adapts a Sigmob WindRewardVideoAd to the shared AdAdapter contract, using the same life cycle as
 * the interstitial adapter. loadAd creates the SDK object and registers this object as its
 * listener, and the callbacks set loaded and notify loadListener or adEventListener. getAdState
 * and show gate playback on that flag and SDK readiness. Unlike the interstitial adapter, the
 * reward is granted only when the SDK's rewarded callback confirms it, and the load request can
 * carry an extra option taken from the request params.
 */
package com.zj.zjsdkplug.internal.ad2;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;
import com.zj.zjsdkplug.internal.banner.AdErrorReporter;
import com.zj.zjsdkplug.internal.banner.AdLoadErrorReporter;
import com.zj.zjsdkplug.internal.base.BiddingAdapter;
import com.zj.zjsdkplug.internal.event.AdEventListener;
import com.zj.zjsdkplug.internal.load.AdLoadListener;
import com.zj.zjsdkplug.internal.log.Logger2;
import com.zj.zjsdkplug.internal.request.AdRequestParams;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Sigmob 激励视频广告
 */
public class RewardVideoAd extends AdAdapter implements BiddingAdapter, WindRewardVideoAdListener {
    /**
     * Tag passed to each Logger2 call in this class.
     */
    public static final String AD_CODE = "-212";
    /**
     * Weak so the Activity can be collected; loadAd reports 992012 when it is gone or finishing.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * Replaced on each loadAd that passes the Activity check; while null, getEcpm returns -2 and
     * getAdState returns -1.
     */
    public WindRewardVideoAd rewardVideoAd;
    /**
     * 0 until an auction is won, then the second price.
     */
    public int bidPrice;

    public RewardVideoAd(Activity activity, AdLoadListener loadListener, AdEventListener adEventListener, String sdkHide,
                         AdSlot2 adSlot, AdRequestParams requestParams) {
        super(loadListener, adEventListener, sdkHide, adSlot, requestParams);
        this.activityRef = new WeakReference<>(activity);

        // type 3 goes to listeners inside the extras passed with onReward.
        extras.put("type", 3);
    }

    @Override
    public int getBidPrice() {
        return bidPrice;
    }

    /**
     * Does nothing before a load has created the SDK object. On a win, the SDK's bid eCPM and
     * bidPrice both get the full second price. The reported highest loss price is 10 lower than
     * the second price, floored at 0. On a loss, the inherited buildLossInfo builds the info.
     * Exceptions are logged as warnings and swallowed.
     */
    @Override
    public void sendBidNotification(boolean isWin, int firstPrice, int secondPrice, int adLossCode, int winMediaAsync) {

        try {
            if (rewardVideoAd == null) {
                return;
            }
            if (isWin) {
                // 竞胜通知
                bidPrice = secondPrice;
                Map<String, Object> extraInfo = new HashMap<>();
                // 竞胜出价
                extraInfo.put("AUCTION_PRICE", String.valueOf(firstPrice));
                // 最高竞败报价
                extraInfo.put("HIGHEST_LOSS_PRICE", Math.max(secondPrice - 10, 0));
                // Example: secondPrice 100 sends HIGHEST_LOSS_PRICE 90, while secondPrice 5 sends
                // 0 because of the floor; setBidEcpm still receives 100 or 5.
                rewardVideoAd.sendWinNotificationWithInfo(extraInfo);
                rewardVideoAd.setBidEcpm(secondPrice);
            } else {
                // 竞败通知
                rewardVideoAd.sendLossNotificationWithInfo(buildLossInfo(winMediaAsync, adLossCode));
            }
        } catch (Throwable e) {
            Logger2.warn(AD_CODE, "sendNotification error", e);
        }
    }

    /**
     * Without a load listener nothing happens. loaded is cleared before the request so an earlier
     * ad cannot be shown, and the outcome arrives through onRewardAdLoadSuccess or
     * onRewardAdLoadError; a synchronous exception is reported as 992002.
     */
    @Override
    public void loadAd() {
        if (loadListener == null) {
            return;
        }
        final Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            loaded = false;
            try {
                Map<String, Object> options = null;
                // The options map is sent only when extras are enabled and extraLevel is at least
                // 2; otherwise the request gets null options.
                if (requestParams.extraEnabled && requestParams.extraLevel > 1) {
                    options = new HashMap<>();
                    options.put("extra", requestParams.extraValue);
                }

                WindRewardAdRequest request = new WindRewardAdRequest(adSlot.adSlotId, requestParams.userId, options);
                request.setEnableKeepOn(true);
                rewardVideoAd = new WindRewardVideoAd(request);
                // Registered before loadAd so that the load callbacks land here.
                rewardVideoAd.setWindRewardVideoAdListener(RewardVideoAd.this);
                rewardVideoAd.loadAd();
            } catch (Throwable e) {
                Logger2.error(AD_CODE, "loadAd error", e);
                AdLoadErrorReporter.report(e, "", loadListener, adSlot, 992002);
            }
        } else {
            loadListener.onLoadError(adSlot, 992012, "Activity为空或Finished");
        }
    }


    /**
     * State 1 notifies onShowRequested and shows through the SDK, then clears loaded so a repeat
     * call fails with 993004 or 993003. State 0 means loaded but not ready (993004), and -1 means
     * nothing loaded (993003). The activity argument is unused.
     */
    @Override
    public void show(Activity activity) {
        int adState = getAdState();
        if (adState == 1) {
            AdEventListener adEventListener2 = adEventListener;
            if (adEventListener2 != null) {
                adEventListener2.onShowRequested(adSlot);
            }
            try {
                rewardVideoAd.show(null);
                // Skipped if show throws, in which case 993002 is reported and loaded stays true.
                loaded = false;
            } catch (Throwable th) {
                Logger2.error(AD_CODE, "show error", th);
                if (adEventListener != null) {
                    AdErrorReporter.report(th, "", adEventListener, adSlot, 993002);
                }
            }
        } else if (adState == 0) {
            AdEventListener adEventListener3 = adEventListener;
            if (adEventListener3 != null) {
                adEventListener3.onAdError(adSlot, 993004, "广告已展示过，请重新请求");
            }
        } else {
            AdEventListener adEventListener4 = adEventListener;
            if (adEventListener4 != null) {
                adEventListener4.onAdError(adSlot, 993003, "");
            }
        }
    }

    /**
     * Returns -2 when there is no ad object or the SDK's eCPM string does not parse as an int.
     */
    @Override
    public int getEcpm() {
        try {
            if (rewardVideoAd != null) {
                return Integer.parseInt(rewardVideoAd.getEcpm());
            }
        } catch (Throwable e) {
            Logger2.error(AD_CODE, "", e);
        }

        return -2;
    }

    /**
     * Returns 1 when loaded and ready, 0 when loaded but not ready, and -1 otherwise.
     */
    @Override
    public int getAdState() {
        if (rewardVideoAd != null && loaded) {
            return rewardVideoAd.isReady() ? 1 : 0;
        }
        return -1;
    }

    @Override
    public void showAd() {
        show(activityRef.get());
    }


    @Override
    public String getAdId() {
        if (adSlot != null) {
            return adSlot.adSlotId;
        }
        return "";
    }

    // 激励视频广告回调
    @Override
    public void onRewardAdClicked(String placementId) {
        if (adEventListener != null) {
            adEventListener.onAdClick(adSlot);
        }
    }

    /**
     * Closing does not grant the reward here; that comes only from onRewardAdRewarded.
     */
    @Override
    public void onRewardAdClosed(String placementId) {
        if (adEventListener != null) {
            adEventListener.onAdClose(adSlot);
        }
    }

    /**
     * The error and its stats event (type 4) are both dropped without a load listener.
     */
    @Override
    public void onRewardAdLoadError(WindAdError windAdError, String s1) {
        if (loadListener != null) {
            loadListener.onLoadError(adSlot, windAdError.getErrorCode(), windAdError.getMessage());
            AdStatsReporter.report(adSlot, 4, windAdError.getErrorCode(), windAdError.getMessage());
        }
    }

    /**
     * loaded is set first, so show called from onLoadSuccess can succeed.
     */
    @Override
    public void onRewardAdLoadSuccess(String placementId) {
        loaded = true;
        if (loadListener != null) {
            loadListener.onLoadSuccess(adSlot, this);
        }
    }

    @Override
    public void onRewardAdPlayEnd(String placementId) {
        if (adEventListener != null) {
            adEventListener.onVideoComplete(adSlot);
        }
    }

    /**
     * Unlike the interstitial, the stats event is sent even when no event listener is set.
     */
    @Override
    public void onRewardAdPlayError(WindAdError windAdError, String placementId) {
        if (adEventListener != null) {
            adEventListener.onAdError(adSlot, 993006, windAdError.toString());
        }

        AdStatsReporter.report(adSlot, 4, windAdError.getErrorCode(), windAdError.getMessage());
    }

    @Override
    public void onRewardAdPlayStart(String s) {
        if (adEventListener != null) {
            adEventListener.onAdShow(adSlot);
        }
    }

    /**
     * Preload results are ignored.
     */
    @Override
    public void onRewardAdPreLoadFail(String placementId) {

    }

    @Override
    public void onRewardAdPreLoadSuccess(String placementId) {

    }

    /**
     * onReward fires only when the SDK's reward info says the reward was earned. An exception from
     * isReward is logged, and no reward is sent.
     */
    @Override
    public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String placementId) {
        if (adEventListener != null) {
            try {
                if (windRewardInfo.isReward()) {
                    adEventListener.onReward(adSlot, extras);
                }
            } catch (Throwable e) {
                Logger2.error(AD_CODE, "isReward error", e);
            }
        }
    }
}
