/*
 * Adapts a Sigmob WindInterstitialAd to the shared AdAdapter contract. loadAd builds a request for
 * the slot and registers this object as the SDK listener. The SDK callbacks then set the inherited
 * loaded flag, send load results to loadListener and send playback events to adEventListener.
 * getAdState combines that flag with the SDK's readiness, and show, reached directly or through
 * showAd, uses it to choose between displaying the ad and reporting an error. In bidding,
 * sendBidNotification tells the SDK the auction outcome and records the price that getBidPrice
 * returns.
 */
package com.zj.zjsdkplug.internal.ad2;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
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
 * Sigmob 插屏广告
 */
public class InterstitialAd2 extends AdAdapter implements BiddingAdapter, WindInterstitialAdListener {

    /**
     * Tag passed to each Logger2 call in this class.
     */
    public static final String AD_CODE = "-213";
    /**
     * Held weakly so the adapter does not keep the Activity alive; loadAd refuses to start once it
     * is cleared or finishing.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * Created anew by each loadAd that passes the Activity check; while null, getEcpm returns -2,
     * getAdState returns -1 and sendBidNotification does nothing.
     */
    public WindInterstitialAd interstitialAd;
    /**
     * Stays 0 until an auction is won, then holds the second price.
     */
    public int bidPrice;

    public InterstitialAd2(Activity activity, AdLoadListener loadListener, AdEventListener adEventListener, String sdkHide,
                           AdSlot2 adSlot, AdRequestParams requestParams) {
        super(loadListener, adEventListener, sdkHide, adSlot, requestParams);
        this.activityRef = new WeakReference<>(activity);
        // Extras travel with onReward to the event listener; type is 1 for this ad kind.
        extras.put("type", 1);
    }

    @Override
    public int getBidPrice() {
        return bidPrice;
    }

    /**
     * On a win, the second price becomes both bidPrice and the SDK's bid eCPM, and the win info
     * carries firstPrice as a string and secondPrice as a number. On a loss, the inherited
     * buildLossInfo turns winMediaAsync and adLossCode into the loss info. Any SDK exception is
     * only logged as a warning, so the auction flow carries on.
     */
    @Override
    public void sendBidNotification(boolean isWin, int firstPrice, int secondPrice, int adLossCode, int winMediaAsync) {
        try {
            if (interstitialAd == null) {
                return;
            }
            if (isWin) {
                //竞胜通知
                bidPrice = secondPrice;
                Map<String, Object> extraInfo = new HashMap<>();

                // 竞胜出价
                extraInfo.put("AUCTION_PRICE", String.valueOf(firstPrice));
                // 最高竞败报价
                extraInfo.put("HIGHEST_LOSS_PRICE", secondPrice);
                // Example: firstPrice 300 and secondPrice 250 send AUCTION_PRICE "300" and
                // HIGHEST_LOSS_PRICE 250, then set the bid eCPM to 250.
                interstitialAd.sendWinNotificationWithInfo(extraInfo);
                interstitialAd.setBidEcpm(secondPrice);
            } else {
                // 竞败通知
                interstitialAd.sendLossNotificationWithInfo(buildLossInfo(winMediaAsync, adLossCode));
            }
        } catch (Throwable e) {
            Logger2.warn(AD_CODE, "sendNotification error", e);
        }
    }

    /**
     * Returns at once without a load listener, because no result could be delivered. A missing or
     * finishing Activity is reported as 992012 without touching the SDK. Otherwise loaded is
     * cleared so a stale ad cannot be shown, and the result arrives later through the load
     * callbacks; a synchronous exception goes to AdLoadErrorReporter as 992002.
     */
    @Override
    public void loadAd() {
        if (loadListener == null) {
            return;
        }
        final Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            loadListener.onLoadError(adSlot, 992012, "Activity为空或Finished");
            return;
        }

        loaded = false;
        try {

            // Interstitial requests pass no options map.
            WindInterstitialAdRequest request = new WindInterstitialAdRequest(adSlot.adSlotId, requestParams.userId, null);
            request.setEnableKeepOn(true);
            interstitialAd = new WindInterstitialAd(request);
            // Must be registered before loadAd so that the load callbacks reach this object.
            interstitialAd.setWindInterstitialAdListener(InterstitialAd2.this);
            interstitialAd.loadAd();
        } catch (Throwable e) {
            Logger2.error(AD_CODE, "loadAd error", e);
            AdLoadErrorReporter.report(e, "", loadListener, adSlot, 992002);
        }
    }


    /**
     * State 1 notifies onShowRequested and shows through the SDK. State 0 (loaded, but the SDK is
     * no longer ready) is reported as 993004 with a message saying the ad was already shown. State
     * -1 is reported as 993003. The activity argument is unused, because the SDK receives null.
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
                interstitialAd.show(null);
                // Cleared only after show returns, so a repeat call gets an error; if show throws,
                // loaded stays true and the error is reported as 993002.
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
     * Returns -2 when no ad object exists or the eCPM string is not an integer; for example "12.5"
     * makes parseInt throw, which yields -2.
     */
    @Override
    public int getEcpm() {
        try {
            if (interstitialAd != null) {
                return Integer.parseInt(interstitialAd.getEcpm());
            }
        } catch (Throwable e) {
            Logger2.error(AD_CODE, "", e);
        }

        return -2;
    }

    /**
     * Returns 1 when loaded and ready, 0 when loaded but the SDK says not ready, and -1 when there
     * is no ad object or no success since the last loadAd or show.
     */
    @Override
    public int getAdState() {
        if (interstitialAd != null && this.loaded) {
            return interstitialAd.isReady() ? 1 : 0;
        }
        return -1;
    }

    @Override
    public void showAd() {
        show(activityRef.get());
    }

    @Override
    public String getAdId() {
        return adSlot != null ? adSlot.adSlotId : "";
    }

    @Override
    public void onInterstitialAdClicked(String placementId) {
        if (adEventListener != null) {
            adEventListener.onAdClick(adSlot);
        }
    }

    /**
     * Sends onReward with extras before onAdClose, then destroys the SDK object. The field keeps
     * pointing at it, but after a normal show loaded is already false, so getAdState returns -1.
     */
    @Override
    public void onInterstitialAdClosed(String placementId) {
        AdEventListener adEventListener2 = adEventListener;
        if (adEventListener2 != null) {
            adEventListener2.onReward(adSlot, extras);
            adEventListener.onAdClose(adSlot);
        }
        if (interstitialAd != null) {
            try {
                interstitialAd.destroy();
            } catch (Throwable e) {
                Logger2.error(AD_CODE, "destroy error", e);
            }
        }
    }

    /**
     * Both the listener error and the stats event (type 4) are skipped when there is no load
     * listener.
     */
    @Override
    public void onInterstitialAdLoadError(WindAdError windAdError, String s1) {
        if (loadListener != null) {
            loadListener.onLoadError(adSlot, windAdError.getErrorCode(), windAdError.getMessage());
            AdStatsReporter.report(adSlot, 4, windAdError.getErrorCode(), windAdError.getMessage());
        }
    }

    /**
     * loaded is set before notifying, so a listener that calls show from inside onLoadSuccess
     * already sees state 1 if the SDK is ready.
     */
    @Override
    public void onInterstitialAdLoadSuccess(String placementId) {
        loaded = true;
        AdLoadListener interstitialAdLoadListener = loadListener;
        if (interstitialAdLoadListener != null) {
            interstitialAdLoadListener.onLoadSuccess(adSlot, this);
        }
    }

    @Override
    public void onInterstitialAdPlayEnd(String placementId) {
        if (adEventListener != null) {
            adEventListener.onVideoComplete(adSlot);
        }
    }

    /**
     * Playback errors go out as 993006 with the SDK error text, plus a stats event; both need an
     * event listener.
     */
    @Override
    public void onInterstitialAdPlayError(WindAdError windAdError, String s1) {
        if (adEventListener != null) {
            adEventListener.onAdError(adSlot, 993006, windAdError.toString());
            AdStatsReporter.report(adSlot, 4, windAdError.getErrorCode(), windAdError.getMessage());
        }
    }

    /**
     * The SDK's play start is what counts as the ad being shown.
     */
    @Override
    public void onInterstitialAdPlayStart(String placementId) {
        if (adEventListener != null) {
            adEventListener.onAdShow(adSlot);
        }
    }

    /**
     * Preload results are not forwarded in either case.
     */
    @Override
    public void onInterstitialAdPreLoadFail(String placementId) {

    }

    @Override
    public void onInterstitialAdPreLoadSuccess(String placementId) {

    }
}
